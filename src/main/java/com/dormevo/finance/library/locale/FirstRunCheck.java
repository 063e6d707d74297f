package com.dormevo.finance.library.locale;

import android.app.Activity;
import android.content.Context;

/**
 * Tells the first start after install: no version is recorded yet.
 */
public class FirstRunCheck {

    private final Activity activity;

    public FirstRunCheck(Activity activity) {
        this.activity = activity;
    }

    /**
     * True once per install. The first call records the app's version, so later starts of the
     * same version show no release note, and later calls return false.
     */
    public boolean isFirstRun() {
        if (activity.getSharedPreferences(ReleaseNote.PREFS_NAME, Context.MODE_PRIVATE)
                .contains(ReleaseNote.KEY_VERSION)) {
            return false;
        }
        ReleaseNote.recordVersion(activity);
        return true;
    }
}
