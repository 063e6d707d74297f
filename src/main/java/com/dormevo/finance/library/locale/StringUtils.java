/*
 * Turns null into an empty string and returns any other string unchanged.
 */
package com.dormevo.finance.library.locale;

public class StringUtils {

    public static String orEmpty(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
}
