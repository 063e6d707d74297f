/*
 * Holds 29 layout resource ids as int constants, one apart in name order, so each id is 2131492864
 * plus the entry's index.
 */
package com.dormevo.finance.library;

/**
 * Layout ids sit in the 0x7F0C block. For example, about is 2131492864, which is 0x7F0C0000.
 */
public final class LayoutRes {

    /**
     * Index 0 of the block; the constants are listed in the same order as their values.
     */
    public static final int about = 2131492864;
    public static final int activity_folder_chooser = 2131492865;
    /**
     * Sorted by full name, so activity_folder_chooser_adapter_row_layout (index 2) follows
     * activity_folder_chooser (index 1).
     */
    public static final int activity_folder_chooser_adapter_row_layout = 2131492866;
    public static final int calendar_dayview = 2131492867;
    public static final int chart_line = 2131492868;
    public static final int chart_pie = 2131492869;
    public static final int currency_list = 2131492870;
    public static final int currency_list_item = 2131492871;
    public static final int custom_progress_bar = 2131492872;
    /**
     * The dialog layouts run from index 9 to 22, 0x7F0C0009 to 0x7F0C0016.
     */
    public static final int dialog_add_password = 2131492873;
    public static final int dialog_change_log = 2131492874;
    public static final int dialog_confirm = 2131492875;
    public static final int dialog_currency_edit = 2131492876;
    public static final int dialog_email_field = 2131492877;
    public static final int dialog_field = 2131492878;
    public static final int dialog_field_list = 2131492879;
    public static final int dialog_help = 2131492880;
    public static final int dialog_message = 2131492881;
    public static final int dialog_message_buy = 2131492882;
    public static final int dialog_password_field = 2131492883;
    public static final int dialog_select_database_file = 2131492884;
    public static final int dialog_select_item = 2131492885;
    public static final int dialog_text_field = 2131492886;
    public static final int field_list_item = 2131492887;
    /**
     * main is index 24: 2131492864 + 24 = 2131492888, which is 0x7F0C0018.
     */
    public static final int main = 2131492888;
    public static final int menu_action_list = 2131492889;
    public static final int menu_action_list_item = 2131492890;
    public static final int report_export_email = 2131492891;
    /**
     * The last entry, index 28: 2131492864 + 28 = 2131492892, which is 0x7F0C001C.
     */
    public static final int sign_in_google = 2131492892;
}
