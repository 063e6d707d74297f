/*
 * Base for adapters that format dates and times. At construction it reads the date format from
 * PreferenceStore and picks a time pattern once, so later preference changes are not seen by an
 * existing adapter.
 */
package com.dormevo.finance.library.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.dormevo.finance.library.locale.PreferenceStore;

/**
 * time aware adapter.
 */
public abstract class TimeAwareAdapter extends BaseAdapter {
    public String dateFormat;
    public String timeFormat = "HH:mm";

    public LayoutInflater inflater;

    public TimeAwareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        context.getResources();
        PreferenceManager.getDefaultSharedPreferences(context);

        final PreferenceStore store = new PreferenceStore(context);

        dateFormat = store.getDateFormat();

        // When the preference is off, a 12-hour pattern with an AM/PM marker is used; for example
        // 14:05 is shown as 2:05 PM instead of 14:05.
        if (!store.isTimeFormat()) {
            timeFormat = "h:mm a";
        }

        store.getCurrencySign();
        store.getCurrencyCode();

    }

}
