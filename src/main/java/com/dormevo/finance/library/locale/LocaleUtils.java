package com.dormevo.finance.library.locale;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Locale of the screens' resources, and numbers for chart data and labels.
 */
public class LocaleUtils {

    /**
     * Puts the app locale (AppLocale) into the given resources, so texts loaded through them
     * follow the language setting. BaseActivity passes its date format; the locale does not
     * depend on it.
     */
    public static void setLocale(Resources resources, String dateFormat) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(AppLocale.getLocale());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Up to two decimals, always with '.', e.g. 33.333 gives "33.33" (chart data).
     */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Up to one decimal in the user's locale, e.g. 33.333 gives "33.3" (chart labels).
     */
    public static String formatPercent(double value) {
        return new DecimalFormat("0.#").format(value);
    }
}
