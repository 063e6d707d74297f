package com.dormevo.finance.library.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Retrieve the correct Locale based on the current language selection
     * Initialize application language if none was specified
     */
    public static  Locale getLocale(Context context) {

        // Runs first so a fresh install stores a prefLang derived from the system locale instead
        // of reading the "0" fallback.
        initDefaultLanguage(context);
        PreferenceStore pref = new PreferenceStore(context);
        int langCode = pref.getLang();
        String localeString = LanguageCode.toLocaleString(langCode);
        // Every string from toLocaleString has the form xx_YY, so parts[1] exists; "zh_TW" gives
        // Locale("zh", "TW").
        String[] parts = localeString.split("_");
        return new Locale(parts[0], parts[1]);

    }

    /**
     * Initialize application language to the Android system default if none is found
     */
    public static void initDefaultLanguage(Context context) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String langString = sharedPref.getString("prefLang","");

        // Check app langString
        if (langString.equals("")) {

            // Initialize from Android system locale
            final SharedPreferences.Editor edit = sharedPref.edit();
            String defaultLang = Locale.getDefault().toString();
            // Stored as text because getLang parses a string; for example "de_DE" is stored as
            // "2".
            edit.putString("prefLang", "" + LanguageCode.toLanguageCode(defaultLang));
            edit.putString("prefLangSys", defaultLang);
            edit.apply();
        }
    }


    /**
     * Create a Context with the selected application locale set.
     */
    public static Context createLocalizedContext(Context context) {
        final Locale targetLocale = getLocale(context);
        return updateContextLocale(context, targetLocale);
    }

    /**
     * Set the default locale to the given Locale
     * and return a Context whose configuration uses it
     */
    private static Context updateContextLocale(Context context, Locale locale) {

        // This is process-wide: later toLowerCase and formatting calls without an explicit Locale
        // follow it.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());

        Context ctx;
        // From API 17 the copied configuration goes into a new Context and the caller's resources
        // stay unchanged. Older releases change the shared Resources in place and return the same
        // Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            ctx = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            //noinspection deprecation
            res.updateConfiguration(config, res.getDisplayMetrics());
            ctx = context;
        }

        AppLocale.setLocale(locale);

        return ctx;
    }

}
