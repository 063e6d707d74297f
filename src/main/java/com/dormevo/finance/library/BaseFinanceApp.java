/*
 * Sets up the application shared by the apps: it starts ChartParser and Crashlytics through
 * Fabric, then records the screen size, density and locale as Crashlytics keys. loginRequired is a
 * process-wide flag that the main screen reads and sets to decide whether to ask for the password.
 */
package com.dormevo.finance.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dormevo.finance.library.locale.ChartParser;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public abstract class BaseFinanceApp extends Application {
	/**
	 * Starts true in each new process, so the first main screen asks for the password whenever one
	 * is stored.
	 */
	public static boolean loginRequired = true;
	public abstract void refreshLocale();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Subclasses refresh their locale before the configuration change reaches the default
		// handling.
		refreshLocale();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ChartParser.init(this);
		// Set up Crashlytics
		Crashlytics crashlyticsKit = new Crashlytics.Builder()
				.core(new CrashlyticsCore.Builder().disabled(false).build())
				.build();

		// Initialize Fabric with Crashlytics.
		Fabric.with(this, crashlyticsKit);

		// log display resolution
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		// Density times 160 gives the dpi; for example, 1080x1920 at density 3.0 is logged as
		// "1080x1920, dpi:480.0".
		String resolution = size.x + "x" + size.y + ", dpi:" + displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT;
		Crashlytics.setString("Display", resolution);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// An empty string means no language was chosen in preferences.
		String lang = sp.getString("prefLang", "");
		String log = "default Locale: " + Locale.getDefault() + ", choose locale:" + lang;
		Crashlytics.setString("Locale", log);
	}


}
