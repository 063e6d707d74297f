package com.dormevo.finance.library.locale;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times are stored as text that sorts in time order: "yyyy-MM-dd" and "HH:mm:ss", always
 * with Latin digits. The format methods turn stored text into the user's pattern.
 */
public class DateTimeUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm:ss";

    /**
     * Today in stored form, e.g. "2024-03-09".
     */
    public static String currentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /**
     * The time now in stored form, e.g. "14:05:30".
     */
    public static String currentTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return currentDate();
    }

    public static String getCurrentTime() {
        return currentTime();
    }

    /**
     * The calendar views' key for today; the same text as currentDate.
     */
    public static String getToday() {
        return currentDate();
    }

    /**
     * Stored date in the given pattern, e.g. "2024-03-09" with "dd/MM/yyyy" gives "09/03/2024".
     * Text that is not a stored date is returned as it is.
     */
    public static String formatDate(String stored, String pattern) {
        return reformat(stored, DATE_PATTERN, pattern);
    }

    /**
     * Stored time in the given pattern, e.g. "14:05:30" with "h:mm a" gives "2:05 PM".
     */
    public static String formatTime(String stored, String pattern) {
        return reformat(stored, TIME_PATTERN, pattern);
    }

    /**
     * Stored form of a day; month is 1-based. Out-of-range months and days roll over, so month 0
     * is December of the year before and month 13 is January of the next.
     */
    public static String formatDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(cal.getTime());
    }

    /**
     * Month of a stored date, 0-based like Calendar.MONTH.
     */
    public static int getMonth(String stored) {
        return toCalendar(stored).get(Calendar.MONTH);
    }

    public static int getYear(String stored) {
        return toCalendar(stored).get(Calendar.YEAR);
    }

    /**
     * Stored date the given number of days later (earlier when negative).
     */
    public static String addDays(String stored, int days) {
        Calendar cal = toCalendar(stored);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(cal.getTime());
    }

    /**
     * Week of the year, with weeks starting on weekStart (a Calendar.DAY_OF_WEEK value).
     */
    public static int getWeekNumber(String stored, int weekStart) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(weekStart);
        cal.setTime(toCalendar(stored).getTime());
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Saturdays and Sundays are holidays.
     */
    public static boolean isHoliday(String stored) {
        int day = toCalendar(stored).get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * Calendar at the start of a stored date.
     */
    static Calendar toCalendar(String stored) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(stored, new ParsePosition(0)));
        return cal;
    }

    private static String reformat(String stored, String storedPattern, String pattern) {
        Date date = new SimpleDateFormat(storedPattern, Locale.US).parse(stored, new ParsePosition(0));
        if (date == null) {
            return stored;
        }
        return new SimpleDateFormat(pattern).format(date);
    }
}
