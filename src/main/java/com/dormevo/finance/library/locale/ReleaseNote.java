package com.dormevo.finance.library.locale;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.view.ChangeLogDialog;

/**
 * Release note shown once after an update: the changes of the newest release. The version whose
 * note was shown is kept in the prefs file "release_note"; FirstRunCheck records it on the first
 * run.
 */
public class ReleaseNote {

    static final String PREFS_NAME = "release_note";
    static final String KEY_VERSION = "lastVersion";

    private final Activity activity;

    public ReleaseNote(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the app's versionName differs from the recorded version.
     */
    public boolean isNewVersion() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return !getVersionName(activity).equals(prefs.getString(KEY_VERSION, null));
    }

    /**
     * The dialog with the newest release's changes. Records the app's version, so the note is not
     * due again until the next update.
     */
    public ChangeLogDialog createDialog() {
        recordVersion(activity);
        return new ChangeLogBuilder(activity).build(StringResourceIds.changelog_title, true);
    }

    static void recordVersion(Activity activity) {
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_VERSION, getVersionName(activity)).commit();
    }

    private static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
