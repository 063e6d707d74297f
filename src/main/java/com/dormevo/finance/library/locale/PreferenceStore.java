/*
 * Wraps the app's default SharedPreferences in typed getters that supply a default for each
 * missing key, plus a currency setter. It also has an export/import pair: getAllSettings flattens
 * every stored entry into key → [value text, type name], and restoreAll clears the store and
 * rewrites entries from such a map. Several numeric settings are stored as strings and parsed on
 * read. One of these is the language code that LocaleHelper turns into a Locale.
 */
package com.dormevo.finance.library.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Preference store for the library settings
 */
public class PreferenceStore {

    protected final Context context;
    /**
     * Set once in the constructor; every getter and writer except getAllSettings reads or edits
     * this instance.
     */
    protected SharedPreferences prefs;

    public PreferenceStore(Context context) {

        this.context = context;

        context.getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

    }

    public String getCurrencyCode() {
        return prefs.getString("prefCurrencyCode", "USD");
    }

    public String getCurrencySign() {
        return prefs.getString("prefCurrencySign", "$");
    }

    public String getDateFormat() {
        return prefs.getString("prefDateFormat", "yyyy-MM-dd");
    }

    public String getDefaultEmail() {
        return prefs.getString("prefDefaultEmail", "");
    }

    public int getFirstDayOfWeek() {
        // The value is stored as text, so a stored string that is not an integer throws
        // NumberFormatException here. Android's getString throws ClassCastException if the key
        // holds a non-String value.
        return Integer.parseInt(prefs.getString("prefFirstDayOfWeek", "1"));
    }

    public int getLang() {
        // initDefaultLanguage writes this key as "" + code, so "2" parses to 2. A missing key
        // gives 0, which toLocaleString turns into "en_US".
        return Integer.parseInt(prefs.getString("prefLang", "0"));
    }

    public String getPassword() {
        return prefs.getString("prefPassword", "");
    }

    public int getDefaultPeriod() {
        return Integer.parseInt(prefs.getString("prefDefaultPeriod","2"));
    }

    public String getReportFileName() {
        return prefs.getString("prefReportFileName", "");
    }

    public String getReportTitle() {
        return prefs.getString("prefReportTitle", "");
    }

    public String getLangSys() {
        // The default "Non" marks that initDefaultLanguage has not stored the system locale yet.
        return prefs.getString("prefLangSys", "Non");
    }


    public Map<String, String[]> getAllSettings() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        Map<String, String[]> savedPreferences = new HashMap<String, String[]>();

        for (Map.Entry<String, ?> entry : settings.getAll().entrySet()) {
            // Any value not matched below, such as a string set, keeps the label "String" and is
            // exported as its toString text.
            String type = "String";
            if (!(entry.getValue() instanceof String)) {
                if (entry.getValue() instanceof Boolean) {
                    type = "Boolean";
                } else if (entry.getValue() instanceof Float) {
                    type = "Float";
                } else if (entry.getValue() instanceof Integer) {
                    type = "Integer";
                } else if (entry.getValue() instanceof Long) {
                    type = "Long";

                }
            }

            String[] valInfo = new String[2];
            // String concatenation renders true as "true" and 1.5f as "1.5", which restoreAll
            // parses back with the matching valueOf.
            valInfo[0] = "" + entry.getValue();
            valInfo[1] = type;

            savedPreferences.put(entry.getKey(), valInfo);
        }

        return savedPreferences;
    }

    public boolean isAutoBackup() {
        return prefs.getBoolean("prefAutoBackup", false);
    }

    public boolean isUseDefault() {
        return prefs.getBoolean("prefUseDefault", true);
    }

    public boolean isDefaultDate() {
        return prefs.getBoolean("prefDefaultDate", false);
    }

    public boolean isTimeFormat() {
        return prefs.getBoolean("prefTimeFormat", false);
    }



    public void saveCurrency(String currencyCode, String currencySign) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("prefCurrencyCode", currencyCode);
        editor.putString("prefCurrencySign", currencySign);
        // commit writes synchronously, while restoreAll uses apply, which persists in the
        // background.
        editor.commit();
    }


    public void restoreAll(Map<String, String[]> restoreValues) {
        SharedPreferences.Editor editor = prefs.edit();
        // The Android editor applies clear before the puts, so the listed keys are kept and keys
        // absent from restoreValues end up removed.
        editor.clear();

        // save new values (<key, [value, dataType]>)
        Set<Map.Entry<String, String[]>> set = restoreValues.entrySet();
        Iterator<Map.Entry<String, String[]>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String[]> me = iterator.next();
            String[] mapVal = me.getValue();

            String key = me.getKey();
            // Each array must hold at least two elements, or ArrayIndexOutOfBoundsException is
            // thrown before anything is written.
            String dataVal = mapVal[0];
            String dataType = mapVal[1];

            // An unrecognized type name is skipped, so that key is gone after the clear.
            if ("String".equals(dataType)) {
                editor.putString(key, dataVal);
            } else if ("Boolean".equals(dataType)) {
                editor.putBoolean(key, Boolean.valueOf(dataVal));
            } else if ("Float".equals(dataType)) {
                editor.putFloat(key, Float.valueOf(dataVal));
            } else if ("Integer".equals(dataType)) {
                // Malformed numeric text throws NumberFormatException before apply runs, so none
                // of the edits, including the clear, take effect.
                editor.putInt(key, Integer.valueOf(dataVal));
            } else if ("Long".equals(dataType)) {
                editor.putLong(key, Long.valueOf(dataVal));
            }

        }

        editor.apply();
    }


} // PreferenceStore
