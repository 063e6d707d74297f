package com.dormevo.inventory;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.finance.library.locale.LocaleHelper;
import com.dormevo.inventory.database.DatabaseProvider;
import com.dormevo.inventory.util.AppInitializer;

import java.util.Locale;

/**
 * The application: opens the shared database before any screen asks a presenter for it, and keeps
 * the chosen language in the application's resources.
 */
public class InventoryApp extends BaseFinanceApp {

	@Override
	public void onCreate() {
		super.onCreate();
		DatabaseProvider.init(this);
		new AppInitializer(this);
	}

	/**
	 * A configuration change resets the locale to the system one, so the language chosen in
	 * prefLang is set again.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void refreshLocale() {
		Locale locale = LocaleHelper.getLocale(this);
		Locale.setDefault(locale);
		Resources res = getResources();
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(locale);
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

}
