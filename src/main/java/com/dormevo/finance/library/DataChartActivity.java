/*
 * Base for screens that load a chart image off the UI thread. A subclass supplies the URL, a fetch
 * that turns the URL into a result string, and a hook run after display. LoadChartTask shows a
 * progress dialog and calls getChartUrl and fetchChartData in the background. It parses the string
 * with ChartParser into the shared chartBitmap field. Then, on the UI thread, it shows either the
 * image or the empty text and calls onChartReady.
 */
package com.dormevo.finance.library;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevo.finance.library.locale.ChartParser;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;

public abstract class DataChartActivity extends BaseActivity {

    /**
     * Written on the background thread and read in onPostExecute. It holds the last loaded chart,
     * or null after an empty or failed load.
     */
    public Bitmap chartBitmap;

    /**
     * Called on the background thread. A null or empty return skips loading and leads to the empty
     * text.
     */
    protected abstract String getChartUrl();

    /**
     * Called on the background thread. Its return value goes straight to ChartParser.parse.
     */
    protected abstract String fetchChartData(String urlData);

    /**
     * Runs on the UI thread after the image or empty text is in place and the dialog is dismissed.
     * Exceptions it throws are caught and logged, not rethrown.
     */
    protected abstract void onChartReady();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class LoadChartTask extends AsyncTask<Void, Integer, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog belongs to this task run. Each new task, such as one started by a swipe,
            // creates and shows its own.
            progressDialog = new ProgressDialog(DataChartActivity.this);
            progressDialog.setMessage(DataChartActivity.this.getString(StringResourceIds.loadingMsg));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String urlData = getChartUrl();
            // A null or empty URL skips the fetch. chartBitmap is reset first, so an empty or
            // failed load shows the empty text rather than the previous chart.
            chartBitmap = null;
            if (urlData != null && urlData.length() > 0) {
                try {
                    String result = fetchChartData(urlData);
                    chartBitmap = ChartParser.parse(result);
                } catch (ClientProtocolException e) {
                    // The checked exceptions caught here are logged to both crash reporters, and
                    // chartBitmap stays null, so the empty text is shown.
                    Crashes.trackError(e);
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } catch (IOException e) {
                    Crashes.trackError(e);
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    Crashes.trackError(e);
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Both views are looked up on every run, so the subclass layout must contain the chart
            // and emptyChart ids.
            ImageView imageView = (ImageView) findViewById(ViewIds.chart);
            TextView emptyText = (TextView) findViewById(ViewIds.emptyChart);

            if (chartBitmap != null) {
                emptyText.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(chartBitmap);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }

            // Dismissing the dialog and the subclass hook share one try, so an exception from
            // either is logged to both reporters instead of crashing the UI thread.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                onChartReady();
            } catch (Exception e) {
                e.printStackTrace();
                Crashes.trackError(e);
                Crashlytics.logException(e);
            }
        }
    }
}
