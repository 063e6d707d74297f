/*
 * Holds integer identifiers for array resources about locale settings such as countries,
 * currencies, date and time formats, first day of week and day and month names.
 */
package app.locale;

/**
 * Every field is a static final int with a constant value, so Java copies these values into the
 * classes that read them, and changing one means recompiling those readers.
 */
public final class ArrayResources {

    /**
     * Each value is distinct, and a list and its matching value list sit next to each other, as
     * with 2130903040 and 2130903041.
     */
    public static final int country = 2130903040;
    public static final int countryValue = 2130903041;
    public static final int currencyData = 2130903042;
    public static final int dateFormatList = 2130903043;
    public static final int dateFormatValues = 2130903044;
    public static final int dateShortFormat = 2130903045;
    public static final int decimal_length = 2130903047;
    public static final int firstDayWeek = 2130903051;
    public static final int firstDayWeekValue = 2130903052;
    public static final int paymentTermsValue = 2130903058;
    public static final int shortDayName = 2130903063;
    public static final int shortMonthName = 2130903064;
    public static final int shortWeekDayName = 2130903065;
    public static final int timeFormatValues = 2130903066;
    public static final int week = 2130903067;
    public static final int weekValue = 2130903068;
    public static final int yearShortFormat = 2130903069;
}
