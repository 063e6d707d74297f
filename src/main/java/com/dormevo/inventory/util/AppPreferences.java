/*
 * Typed getters over the inherited prefs store. Each returns a fixed default when its key is
 * absent.
 */
package com.dormevo.inventory.util;

import android.content.Context;

import com.dormevo.finance.library.locale.PreferenceStore;

/**
 * This class is responsible for all the preference/settings of this app.
 *
 */
public class AppPreferences extends PreferenceStore {

    public AppPreferences(Context context) {
        super(context);
    }

    public boolean isAutoBatchSearch() {
        return prefs.getBoolean("prefAutoBatchSearch", true);
    }

    public boolean isPlayBeep() {
        return prefs.getBoolean("preferences_play_beep", true);
    }

    public boolean isVibrate() {
        return prefs.getBoolean("preferences_vibrate", false);
    }

    /**
     * Same key that SettingsFragment's quantity dialog writes, and that dialog saves only nonzero
     * values. Returns 1 when the key is unset.
     */
    public int getDefaultQty() {
        return prefs.getInt("prefDefaultQty", 1);
    }

    /**
     * While this is unchecked on the settings screen, the beep and vibrate options there are
     * disabled.
     */
    public boolean isAccumulate() {
        return prefs.getBoolean("prefAccumulate", true);
    }

    public boolean isContinueScan() {
        return prefs.getBoolean("prefContinueScan", true);
    }

    public boolean isUsbScanner() {
        return prefs.getBoolean("prefUsbScanner", false);
    }

}
