/*
 * Base for screens that add their own preference store and resources fields on top of
 * BaseActivity's, a help menu entry and a back key that finishes straight away. onCreate runs
 * BaseActivity's setup first and then fills prefs and appResources, so both are set only after
 * super returns.
 */
package com.dormevo.finance.library;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.dormevo.finance.library.locale.PreferenceStore;
import com.dormevo.finance.library.view.HelpDialog;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseFragmentActivity extends BaseActivity {

    public PreferenceStore prefs;

    public Resources appResources;

    /**
     * Works like BaseActivity's version: the raw HTML is read with line breaks dropped and shown
     * in a HelpDialog, or the error goes to both crash reporters.
     */
    @Override
    public void showRawDialog(int resId) {
        InputStream is = getResources().openRawResource(resId);

        // Creating buffered reader object
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        // Reading html content line by line
        String line = "";
        StringBuffer buffer = new StringBuffer();

        try (BufferedReader in = reader) {
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            HelpDialog helpDialog = new HelpDialog(this);
            helpDialog.loadHtml(buffer.toString());
            helpDialog.show();

        } catch (IOException e) {
            Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appResources = this.getResources();
        // initialize all preference values
        PreferenceManager.getDefaultSharedPreferences(this);
        // A separate instance from the settings store built in BaseActivity.onCreate.
        prefs = new PreferenceStore(this);
        prefs.getCurrencySign();
        prefs.getCurrencyCode();
        prefs.getDateFormat();
        prefs.isTimeFormat();
        prefs.getFirstDayOfWeek();
        prefs.getDefaultPeriod();
        prefs.getPassword();
        prefs.isUseDefault();
    }

    /**
     * Home finishes the screen and help opens the help raw dialog. Neither branch returns early,
     * so the result comes from BaseActivity's handler, which for Up finishes again and returns
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is called when the Home (Up) button is pressed
        // in the Action Bar.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == ViewIds.menuHelp) {
            showRawDialog(RawResourceIds.help);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
