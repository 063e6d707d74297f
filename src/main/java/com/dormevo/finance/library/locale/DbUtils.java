package com.dormevo.finance.library.locale;

public class DbUtils {

    /**
     * SQLite keeps booleans as numbers: 0 is false, anything else true.
     */
    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
