/*
 * Holds named int identifiers as public static final constants of a final class that has no
 * instance members. Because each value is a compile-time constant, Java copies it into every
 * caller at compile time, so a changed value reaches a caller only once that caller is recompiled.
 * Related entries sit side by side, such as country with countryValue and periodName with
 * periodValue, but nothing in the class links or checks them.
 */
package com.dormevo.finance.library;

public final class ArrayIds {
	
	// Country List
	public static final int country = 2130903040;
	public static final int countryValue = 2130903041;

	public static final int menuCamera = 2130903055;
	
	public static final int currencyData = 2130903042;
	
	public static final int shortDayName = 2130903063;
	public static final int shortWeekDayName = 2130903065;
	public static final int shortMonthName = 2130903064;
	public static final int decimal_length = 2130903047;
	public static final int default_colors = 2130903048;
	public static final int decimalSeparator = 2130903046;

	public static final int dateShortFormat = 2130903045;
	public static final int timeFormatValues = 2130903066;

	public static final int deletePeriodName = 2130903049;
	public static final int deletePeriodValue = 2130903050;

	public static final int week = 2130903067;
	public static final int periodValue = 2130903060;
	public static final int periodName = 2130903059;
	public static final int dateFormatValues = 2130903044;
	public static final int dateFormatList = 2130903043;
	public static final int firstDayWeek = 2130903051;
	public static final int firstDayWeekValue = 2130903052;
	public static final int paymentTermsValue = 2130903058;
	public static final int weekValue = 2130903068;
	public static final int yearShortFormat = 2130903069;

	public static final int menuLocation = 2130903056;
}
