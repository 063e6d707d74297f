/*
 * Base settings screen that loads preferences from XML and opens dialogs when the password,
 * default email, change-log and translator entries are tapped. Dialog results are written back to
 * the default shared preferences. The host activity is captured in onAttach and used by everything
 * after it, so onCreate relies on it being set. While resumed, the fragment listens for
 * shared-preference changes and refreshes the email summary when the email key changes.
 */
package com.dormevo.finance.library.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.dormevo.finance.library.BaseSettingActivity;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.XmlResourceIds;
import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.locale.AppHelper;
import com.dormevo.finance.library.locale.ChangeLogBuilder;
import com.dormevo.finance.library.locale.PreferenceStore;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

public abstract class SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    protected Resources resources;
    protected PreferenceScreen preferenceScreen;
    protected PreferenceStore summaryHelper;
    protected Preference logPreference;
    protected Preference emailPreference;
    protected Preference passwordPreference;
    protected Preference translatorPreference;
    protected ListPreference languagePreference;
    /**
     * Set in onAttach, and the cast requires the host activity to be a BaseSettingActivity.
     */
    protected BaseSettingActivity activity;

    private AppHelper translatorHelper;

    private void showPasswordDialog() {
        // The dialog fills itself in from "prefPassword", the same key the listener writes, so
        // reopening it shows the saved value.
        AddPasswordDialog dialog = new AddPasswordDialog(activity);
        dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
            @Override
            public void onResult(Object result) {
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = prefs.edit();
                // The cast holds because AddPasswordDialog reports the first field's String.
                editor.putString("prefPassword", (String) result);
                editor.commit();
                // AddPasswordDialog does not close on confirm, so the listener closes it after
                // saving.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showEmailDialog() {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity);

        String defaultEmail = prefs.getString("prefDefaultEmail", "");
        final InputFieldDialog dialog = new InputFieldDialog(activity,
                LayoutRes.dialog_email_field, defaultEmail);
        dialog.setTitle(StringResourceIds.prefEmailDefDialogTitle);
        dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
            @Override
            public void onResult(Object result) {
                SharedPreferences.Editor editor = prefs.edit();
                // While the fragment is resumed, saving here triggers onSharedPreferenceChanged,
                // which refreshes the email summary.
                editor.putString("prefDefaultEmail", (String) result);
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSettingActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the preferences from an XML resource
        addPreferencesFromResource(XmlResourceIds.preference_setting);
        resources = getResources();
        summaryHelper = new PreferenceStore(activity);
        preferenceScreen = getPreferenceScreen();

        // These keys must exist in preference_setting: findPreference returns null for a missing
        // key, and the call that follows would then fail.
        passwordPreference = findPreference("prefPassword");
        passwordPreference.setOnPreferenceClickListener(this);

        emailPreference = findPreference("prefDefaultEmail");
        emailPreference.setOnPreferenceClickListener(this);

        logPreference = findPreference("prefLog");
        logPreference.setOnPreferenceClickListener(this);
        languagePreference = (ListPreference) findPreference("prefLang");

        translatorPreference = findPreference("prefTranslator");
        translatorPreference.setOnPreferenceClickListener(this);

        PreferenceManager.getDefaultSharedPreferences(activity);
        translatorHelper = new AppHelper(activity);

        // get current app version
        try {
            // Reads the installed version name of this package and inserts it into the
            // versionNumber string, which becomes the change-log entry's summary.
            PackageInfo pInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            String version = pInfo.versionName;
            String text = String.format(getResources().getString(StringResourceIds.versionNumber), version);
            logPreference.setSummary(text);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the summary unset and is reported to both crash services
            // rather than stopping the screen.
            e.printStackTrace();
            Crashes.trackError(e);
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so changes are handled only while the fragment
        // is visible.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (preference == passwordPreference) {
            showPasswordDialog();
        } else if (preference == emailPreference) {
            showEmailDialog();
        } else if (preference == logPreference) {
            (new ChangeLogBuilder(activity)).build().show();
        } else if (preference == translatorPreference) {
            translatorHelper.showTranslators();
        }

        // Returns true for every preference, marking the click as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
        // Refreshes the summary on each resume, which covers changes made while the listener was
        // unregistered.
        emailPreference.setSummary(summaryHelper.getDefaultEmail());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only the email key updates a summary; changes to other keys, including the password, are
        // ignored here.
        Preference pref = findPreference(key);

        if (pref == emailPreference) {
            emailPreference.setSummary(summaryHelper.getDefaultEmail());
        }
    }
}
