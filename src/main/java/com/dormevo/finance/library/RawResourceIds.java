/*
 * Named integer constants whose values rise with declaration order, copied at compile time into
 * each class that reads them.
 */
package com.dormevo.finance.library;

public final class RawResourceIds {

    public static final int changelog = 2131755010;
    public static final int changelogtemplate = 2131755011;
    public static final int excel_xml_report = 2131755012;
    public static final int help = 2131755014;
    public static final int html_report = 2131755015;
}
