/*
 * Holds named integer constants that other code reads by name. Each is a compile-time constant, so
 * javac copies its value into every class that uses it, and changing one here takes effect only
 * once those classes are rebuilt.
 */
package com.dormevo.finance.library;

public final class MenuIds {

    public static final int about = 2131558400;
    /**
     * MenuIds.add is 2131558401 while ViewIds.add is 2131296284, so fields with the same name in
     * the two classes are separate numbers and cannot be swapped.
     */
    public static final int add = 2131558401;
    public static final int add_export = 2131558402;
    public static final int add_filter = 2131558403;
    public static final int add_filter_export = 2131558404;
    public static final int add_filter_import_export = 2131558405;
    public static final int add_filter_show = 2131558406;
    public static final int add_filter_show_export = 2131558407;
    public static final int add_help = 2131558408;
    public static final int add_import = 2131558409;
    public static final int add_search = 2131558410;
    public static final int done = 2131558412;
    public static final int export_email_show = 2131558413;
    public static final int export_show = 2131558414;
    public static final int filter = 2131558415;
    public static final int filter_done = 2131558416;
    public static final int main = 2131558417;
    public static final int picker_prev_next = 2131558418;
    public static final int save = 2131558419;
    public static final int tranx_prev_next = 2131558420;
}
