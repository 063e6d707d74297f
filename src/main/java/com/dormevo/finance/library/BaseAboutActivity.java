/*
 * Shows the about screen: a company line built from two string resources, an HTML page read from a
 * raw resource into a transparent WebView, and a logo that opens an email when tapped.
 * loadAboutPage does the whole creation, starting with BaseActivity.onCreate, which is why it
 * takes the saved state bundle along with the raw resource to show.
 */
package com.dormevo.finance.library;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevo.finance.library.locale.EmailHelper;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BaseAboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView companyNameView;
    private ImageView logoView;
    /**
     * Created in loadAboutPage before initLogo runs, so it already exists when a logo tap reaches
     * onClick.
     */
    public EmailHelper emailHelper;

    /**
     * Must run after setContentView, since the logo is looked up in the about layout.
     */
    private void initLogo() {
        logoView = findViewById(ViewIds.imgLogo);
        logoView.setOnClickListener(this);
    }

    public void loadAboutPage(Bundle savedInstanceState, int aboutResId) {
        // BaseActivity.onCreate runs first because it sets resources, which the company line below
        // reads.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.about);
        setTitle(StringResourceIds.titleAbout);
        emailHelper = new EmailHelper(this);

        // The companyName string is a format whose argument is the app name.
        String companyName = String.format(
                resources.getString(StringResourceIds.companyName),
                resources.getString(StringResourceIds.app_name));

        companyNameView = findViewById(ViewIds.txCompanyName);
        companyNameView.setText(companyName);

        InputStream is = getResources().openRawResource(aboutResId);

        // Creating buffered reader object
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        /* Reading html content line by line */
        String line = "";
        StringBuffer buffer = new StringBuffer();

        // Lines are joined without their line breaks, and the reader is closed when the block
        // ends. If reading fails, the error goes to both crash reporters and no page is loaded,
        // but the logo is still set up.
        try (BufferedReader in = reader) {
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            WebView content = findViewById(ViewIds.helpContent);
            content.setBackgroundColor(Color.TRANSPARENT);
            content.loadDataWithBaseURL(null, buffer.toString(), "text/html",
                    "UTF-8", null);
        } catch (IOException e) {
            Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        initLogo();
    }

    @Override
    public void onClick(View v) {
        // Only the logo is handled; any other view passed here does nothing.
        if (v == logoView) {
            emailHelper.openEmail();
        }
    }
}
