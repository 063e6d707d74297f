/*
 * Maps locale strings such as "de_DE" to integer language codes, and codes back to one locale
 * string each. toLanguageCode walks an if-else chain from the top, so the first matching branch
 * wins and the order of branches matters. Most branches match an exact string or any string
 * containing a language marker such as "de_". toLocaleString picks one string per code through a
 * switch, and unknown codes fall back to "en_US". The two are not exact inverses: Bosnian maps to
 * 3, which comes back as "da_DA", and Portuguese maps to 60 rather than 5.
 */
package com.dormevo.finance.library.locale;

public class LanguageCode {

    /**
     * Needs a non-null argument, since a null throws NullPointerException at the first contains
     * call. Because contains is used rather than startsWith, the marker may appear anywhere in the
     * string. For example, a system locale of "de_AT" matches "de_" and returns 2.
     */
    static public int toLanguageCode(String langString) {
        // Only these three Chinese regions map to 1. Another zh_ string such as "zh_SG" matches no
        // later marker and ends at the default 0.
        if (langString.contains("zh_TW") || langString.contains("zh_HK") || langString.contains("zh_CN")) {
            return 1;
        } else if (langString.equals("de_DE") || langString.contains("de_")) {
            return 2;
        } else if (langString.equals("da_DA") || langString.contains("da_")) {
            return 3;
        } else if (langString.equals("bs_BS") || langString.contains("bs_")) {
            // Bosnian shares code 3 with Danish, so code 20, which toLocaleString maps to "bs_BS",
            // is never produced here.
            return 3; // fall back to Da
        } else if (langString.equals("it_IT") || langString.contains("it_")) {
            return 4;
        } else if (langString.equals("pt_PT") || langString.contains("pt_")) {
            // Portuguese yields 60, not 5, although toLocaleString maps both 5 and 60 to "pt_PT".
            return 60;
        } else if (langString.equals("nl_NL") || langString.contains("nl_")) {
            return 9;
        } else if (langString.equals("no_NO") || langString.contains("no_")
                || langString.equals("nb_NB") || langString.contains("nb_")) { // Norwegian Bokmål
            return 10; // Norsk
        } else if (langString.equals("fr_FR") || langString.contains("fr_")) {
            return 6;
        } else if (langString.equals("ja_JP") || langString.contains("ja_")) {
            return 7;
        } else if (langString.equals("es_ES") || langString.contains("es_")) {
            return 8;
        } else if (langString.equals("in_IN") || (langString.contains("in_") && !langString.contains("in_ID"))) {
            return 11;
        } else if (langString.equals("ru_RU") || langString.contains("ru_")) {
            return 12;
        } else if (langString.equals("sv_SV") || langString.contains("sv_")) {
            return 13;
        } else if (langString.equals("hu_HU") || langString.contains("hu_")) {
            return 14;
        } else if (langString.equals("sl_SL") || langString.contains("sl_")) {
            return 17;
        } else if (langString.equals("cs_CZ") || langString.contains("cs_")) {
            return 21;
        } else if (langString.equals("ko_KR") || langString.contains("ko_")) {
            return 23;
        } else if (langString.equals("pl_PL") || langString.contains("pl_")) {
            return 22;
        } else if (langString.equals("uk_UA") || langString.contains("uk_")) {
            return 18;
        } else if (langString.equals("ro_RO") || langString.contains("ro_")) {
            return 42;
        } else if (langString.equals("hr_HR") || langString.contains("hr_")) {
            return 43;
        } else if (langString.equals("ca_CA") || langString.contains("ca_")) {
            return 44;
        } else if (langString.equals("bg_BG") || langString.contains("bg_")) {
            return 45;
        } else if (langString.equals("lt_LT") || langString.contains("lt_")) {
            return 46;
        } else if (langString.equals("tr_TR") || langString.contains("tr_")) {
            return 47;
        } else if (langString.equals("sk_SK") || langString.contains("sk_")) {
            return 48;
        } else if (langString.equals("lv_LV") || langString.contains("lv_")) {
            return 49;
        } else if (langString.equals("et_ET") || langString.contains("et_")) {
            return 61;
        } else if (langString.equals("sq_SQ") || langString.contains("sq_")) {
            return 62;
        } else if (langString.equals("vi_VI") || langString.contains("vi_")) { // Vietnamese
            return 80;
        } else if (langString.equals("th_TH") || langString.contains("th_")) {
            return 81;
        } else if (langString.equals("el_GR") || langString.contains("el_")) {
            return 40;
        } else if (langString.equals("fi_FI") || (langString.contains("fi_") && !langString.contains("fi_PH"))) { // Suomi
            return 41;
        } else if (langString.equals("ms_MY") || langString.contains("ms_")) {
            return 19;
        } else if (langString.equals("fi_PH") || langString.contains("fi_")) {   // Filipino
            return 24;
        } else if (langString.equals("in_ID") || langString.contains("in_")) {
            return 25;
        } else if (langString.equals("ar_AR") || langString.contains("ar_")) {
            return 70;
        } else if (langString.equals("he_IL") || langString.contains("he_")) {
            return 26;
        } else if (langString.equals("en_CA")) {
            return 50;
        } else if (langString.equals("en_UK")) {
            return 51;
        } else if (langString.equals("en_AU")) {
            return 52;
        } else if (langString.equals("en_US") || langString.contains("en_")) {
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Every string returned has the form two letters, underscore, two letters, and
     * LocaleHelper.getLocale relies on this when it splits on "_". Codes 1 and 16 both give
     * "zh_TW", so "zh_CN" sent through toLanguageCode (1) and back returns "zh_TW". Code 15 gives
     * "zh_CN", but toLanguageCode never returns 15.
     */
    static public String toLocaleString(int langCode) {
        switch (langCode) {
            case 1:
            case 16:
                return "zh_TW";
            case 2:
                return "de_DE";
            case 3:
                return "da_DA";  // Dansk (also used for Bosnian)
            case 4:
                return "it_IT";
            case 5:
                return "pt_PT";
            case 6:
                return "fr_FR";
            case 7:
                return "ja_JP";
            case 8:
                return "es_ES";
            case 9:
                return "nl_NL";
            case 10:
                return "no_NO";  // actually Norsk
            case 11:
                return "in_IN";
            case 12:
                return "ru_RU";
            case 13:
                return "sv_SV";
            case 14:
                return "hu_HU";
            case 15:
                return "zh_CN";
            case 60:
                return "pt_PT";
            case 17:
                return "sl_SL";
            case 18:
                return "uk_UA";
            case 19:
                return "ms_MY";
            case 20:
                return "bs_BS";
            case 21:
                return "cs_CZ";
            case 22:
                return "pl_PL";
            case 23:
                return "ko_KR";
            case 24:
                return "fi_PH";
             case 25:
                return "in_ID";
            case 26:
                return "he_IL";
            case 40:
                return "el_GR";
            case 41:
                return "fi_FI";
            case 42:
                return "ro_RO";
            case 43:
                return "hr_HR";
            case 44:
                return "ca_CA";
            case 45:
                return "bg_BG";
            case 46:
                return "lt_LT";
            case 47:
                return "tr_TR";
            case 48:
                return "sk_SK";
            case 49:
                return "lv_LV";
            case 70:
                return "ar_AR";
            case 50:
                return "en_CA";
            case 51:
                return "en_UK";
            case 52:
                return "en_AU";
            case 61:
                return "et_ET";
            case 62:
                return "sq_SQ";

            case 80:
                return "vi_VI";  // Vietnamese
            case 81:
                return "th_TH";

            // Because default is grouped with case 0, any unlisted code, including negative ones,
            // returns "en_US".
            default:
            case 0:
                return "en_US";
        }
    }

}
