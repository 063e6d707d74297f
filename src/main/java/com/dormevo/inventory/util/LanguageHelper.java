package com.dormevo.inventory.util;

import android.content.Context;

import com.dormevo.inventory.R;

public class LanguageHelper {

    /**
     * get the display name of a language from its ID.
     * 
     * @param context context
     * @param langId langId
     * @return name
     */
    public static String getLocalizedName(Context context, int langId) {
        if (langId == 1) {
            return context.getString(R.string.zh_TW);
        } else if (langId == 6) {
            return context.getString(R.string.fr_FR);
        } else {
            return context.getString(R.string.en);
        }
    }
}
