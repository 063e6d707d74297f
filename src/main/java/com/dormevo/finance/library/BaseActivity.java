/*
 * Common base for the app's screens: it wraps the context in a localized one, loads the preference
 * store and the shared values each screen uses, and makes Up finish the screen. onCreate must run
 * before subclass code reads settings, resources, password or dateFormat, since it is what fills
 * them. showRawDialog reads an HTML raw resource into a help dialog.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dormevo.finance.library.locale.LocaleHelper;
import com.dormevo.finance.library.locale.LocaleUtils;
import com.dormevo.finance.library.locale.PreferenceStore;
import com.dormevo.finance.library.view.HelpDialog;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseActivity extends AppCompatActivity {

	// value holders for commonly used application settings
	public PreferenceStore settings;

	/**
	 * Set in onCreate and null until then.
	 */
	public Resources resources;
	/**
	 * Starts as this class's name and is replaced with the running subclass's name in onCreate.
	 */
	private static String logTag = BaseActivity.class.getSimpleName();

	/**
	 * Stored password read from settings; BaseMainActivity treats an empty value as meaning no
	 * login is asked.
	 */
	public String password;
	public String dateFormat;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Applied before any resources are used, so every screen reads them through the context
		// that LocaleHelper builds.
		super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Names the crash log entry after the concrete screen, so the log shows which one was
		// opened.
		logTag = getClass().getSimpleName();
		Crashlytics.log(logTag);
		resources = this.getResources();
		// initialize all preference values
		PreferenceManager.getDefaultSharedPreferences(this);
		settings = new PreferenceStore(this);
		settings.getCurrencySign();
		settings.getCurrencyCode();
		// Subclasses reuse dateFormat for date formatting, so this must run before their own
		// onCreate code.
		dateFormat = settings.getDateFormat();
		LocaleUtils.setLocale(resources, dateFormat);
		settings.isTimeFormat();
		settings.getFirstDayOfWeek();
		settings.getDefaultPeriod();
		password = settings.getPassword();
		settings.isDefaultDate();
	}

	/**
	 * Reads the whole raw resource, joining lines without line breaks, and shows the text in a
	 * HelpDialog. On a read error both crash reporters get the exception and no dialog appears.
	 */
	public void showRawDialog(int resId) {
		InputStream is = getResources().openRawResource(resId);

		// Creating buffered reader object
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		/* Reading html content line by line */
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
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes this screen and reports the item as handled; every other item goes to the
		// default handling.
		switch (item.getItemId()) {
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			case android.R.id.home:
				finish();
				return true;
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
