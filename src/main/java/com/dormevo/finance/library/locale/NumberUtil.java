package com.dormevo.finance.library.locale;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number text for lists, input fields and exports. Amounts and quantities are written so that the
 * parse methods read them back: amounts as "1234.50", quantities as plain digits.
 */
public class NumberUtil {

    /**
     * Display form in the user's locale, e.g. 1234 gives "1,234" in English.
     */
    public static String format(double value) {
        return NumberFormat.getInstance().format(value);
    }

    public static String formatQuantity(int quantity) {
        return String.valueOf(quantity);
    }

    /**
     * Two decimals with '.', no grouping, e.g. 3.5 gives "3.50".
     */
    public static String formatAmount(double amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    public static String formatMoney(double amount) {
        return formatAmount(amount);
    }

    /**
     * Reads what formatAmount writes. Empty or bad text gives 0.
     */
    public static double parseAmount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseQuantity(String text) {
        return parseInt(text);
    }

    /**
     * Whole number with an optional sign, e.g. "-3". Empty or bad text gives 0.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
