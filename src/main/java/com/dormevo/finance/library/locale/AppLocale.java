package com.dormevo.finance.library.locale;

import java.util.Locale;

/**
 * The locale the app runs in, as chosen in the language setting. LocaleHelper sets it whenever it
 * localizes a context.
 */
public class AppLocale {

    private static Locale locale = Locale.getDefault();

    public static void setLocale(Locale appLocale) {
        locale = appLocale;
    }

    static Locale getLocale() {
        return locale;
    }
}
