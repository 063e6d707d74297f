package com.dormevo.finance.library.locale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * Fetches a chart image for Image-Charts parameters (cht, chd, chs, ...) from the chart service.
 * The service address is the default preference "prefChartUrl", DEFAULT_CHART_URL when unset.
 */
public class ChartParser {

    public static final String DEFAULT_CHART_URL = "http://127.0.0.1:8088/chart";

    private static Context appContext;

    /**
     * Keeps the application context whose default preferences hold the service address.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Sends the "&name=value" parameters to the chart service and decodes the image it answers.
     */
    public static Bitmap parse(String params) throws IOException, URISyntaxException {
        String chartUrl = PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString("prefChartUrl", DEFAULT_CHART_URL);
        // Each value is encoded on its own: titles and labels carry spaces, '|', ':' and '%'. A
        // parameter starts at '&' followed by its lower-case name and '=', so an '&' inside a
        // batch name stays part of the title.
        StringBuilder query = new StringBuilder();
        for (String param : params.split("&(?=[a-z]+=)")) {
            int eq = param.indexOf('=');
            if (eq > 0) {
                query.append(query.length() == 0 ? "" : "&").append(param, 0, eq + 1)
                        .append(URLEncoder.encode(param.substring(eq + 1), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URI(chartUrl + "?" + query).toURL().openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Chart service " + chartUrl + " answered "
                        + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
