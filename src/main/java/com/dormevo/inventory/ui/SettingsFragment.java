/*
 * Extends the shared settings screen with this app's preferences and an in-app purchase. At
 * creation it finds the preferences, registers this fragment for their clicks and starts billing
 * setup. A successful setup sets billingReady and queries past purchases, and a valid purchase
 * removes the buy entry. onPreferenceClick routes clicks by identity: buy starts a purchase,
 * default quantity opens a SignedIntegerDialog, accumulate enables or disables the beep and
 * vibrate options, and support sends a help message. A language change restarts from MainActivity.
 */
package com.dormevo.inventory.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.dormevo.billing.BillingHelper;
import com.dormevo.billing.IabResponse;
import com.dormevo.billing.Purchase;
import com.dormevo.billing.PurchaseInventory;
import com.dormevo.finance.library.locale.HelpSender;
import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.finance.library.view.MessageDialog;
import com.dormevo.inventory.MainActivity;
import com.dormevo.inventory.R;
import com.dormevo.inventory.util.AppPreferences;
import com.dormevo.inventory.util.LanguageHelper;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

/**
 * This is the settings fragment.
 */
public class SettingsFragment extends com.dormevo.finance.library.view.SettingsFragment {


    private Preference buyPref;
    private ListPreference dateFormatPref;
    private Preference defaultQtyPref;
    private CheckBoxPreference accumulatePref;
    private CheckBoxPreference beepPref;
    private CheckBoxPreference vibratePref;
    private Preference supportPref;
    private HelpSender helpSender;
    private AppPreferences appPrefs;
    private BillingHelper billing;
    /**
     * True only after billing setup reports success; until then the buy entry shows a failure
     * message instead of launching a purchase.
     */
    private boolean billingReady;


    /**
     * The billing helper sees every result first; only results it does not handle reach the base
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = "onActivityResult(" + requestCode + "," + resultCode + "," + data;
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dateFormatPref = (ListPreference) findPreference("prefDateFormat");

        buyPref = findPreference("prefBuy");
        buyPref.setOnPreferenceClickListener(this);

        defaultQtyPref = findPreference("prefDefaultQty");
        defaultQtyPref.setOnPreferenceClickListener(this);

        accumulatePref = (CheckBoxPreference) findPreference("prefAccumulate");
        accumulatePref.setOnPreferenceClickListener(this);

        beepPref = (CheckBoxPreference) findPreference("preferences_play_beep");
        vibratePref = (CheckBoxPreference) findPreference("preferences_vibrate");

        // Beep and vibrate can be changed only while accumulate is checked. This sets their
        // starting state, and onPreferenceClick keeps it in sync.
        beepPref.setEnabled(accumulatePref.isChecked());
        vibratePref.setEnabled(accumulatePref.isChecked());

        supportPref = findPreference("prefSupport");
        supportPref.setOnPreferenceClickListener(this);
        helpSender = new HelpSender(activity);
        billing = new BillingHelper(activity, "YOUR_LICENSE_PUBLIC_KEY");
        // Errors thrown here, or while querying purchases, are reported to both crash services and
        // printed. If setup itself throws, billingReady stays false.
        try {
            billing.startSetup(new BillingHelper.SetupListener() {
                @Override
                public void onSetupFinished(IabResponse result) {
                    if (!result.isSuccess()) {
                        return;
                    }
                    billingReady = true;
                    try {
                        billing.queryPurchases(purchaseQueryListener);
                    } catch (Exception e) {
                        Crashes.trackError(e);
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        resources.getStringArray(R.array.lang);

        appPrefs = new AppPreferences(activity);

        // The camera scanner preference is taken off the screen, so it never shows here.
        preferenceScreen.removePreference(findPreference("prefCameraScanner"));

        PreferenceCategory prefCatAppPreferenceCategory = (PreferenceCategory) findPreference("prefCatApp");

    }

    /**
     * Releases the billing helper before the base teardown and clears the field, so the null check
     * skips a second dispose.
     */
    @Override
    public void onDestroy() {
        if (billing != null) {
            billing.dispose();
            billing = null;
        }
        super.onDestroy();
    }

    /**
     * super runs first so the base preferences keep their handling. true is returned for every
     * preference, marking the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        if (preference == buyPref) {
            if (billingReady) {
                try {
                    // The product id matches the one both purchase listeners check, and 10001 is
                    // the request code handed to the helper for this purchase flow.
                    billing.launchPurchase(activity, "com.dormevo.inventory.purchased", 10001, purchaseFinishedListener, "");
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } else {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setMessageResId(R.string.msgIAStartFail);
                dialog.show();
            }
        } else if (preference == defaultQtyPref) {
            showDefaultQtyDialog();
        } else if (preference == accumulatePref) {
            // The click listener runs after the checkbox has toggled, so turning accumulate off
            // greys out beep and vibrate.
            beepPref.setEnabled(accumulatePref.isChecked());
            vibratePref.setEnabled(accumulatePref.isChecked());
        } else if (preference == supportPref) {
            String nameString = getString(R.string.app_name) + " - " + getString(R.string.titleHelp);
            helpSender.sendHelp(nameString);
        }

        return true;
    }

    @Override
    public void onResume() {
        // Summaries are refreshed on every resume so they match the date format entry, the
        // language name and the default quantity.
        super.onResume();
        // set Preference summary of the datePattern
        dateFormatPref.setSummary(dateFormatPref.getEntry());
        languagePreference.setSummary(LanguageHelper.getLocalizedName(activity, appPrefs.getLang()));
        defaultQtyPref.setSummary("" + appPrefs.getDefaultQty());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // After the base handling, a date format change updates its summary at once. A language
        // change finishes the current activity and starts MainActivity without animation, so the
        // screens are rebuilt from there.
        super.onSharedPreferenceChanged(prefs, key);
        Preference pref = findPreference(key);
        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;
            if (listPref == dateFormatPref) {
                listPref.setSummary(listPref.getEntry());
            } else if (listPref == languagePreference) {
                Intent myIntent = new Intent();
                myIntent.setClass(activity, MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                startActivity(myIntent);
            }
        }
    }

    /**
     * Runs after the purchase query and does nothing on failure. Otherwise purchased ends true
     * only when the product is in the inventory and its purchase state is 0, because consume
     * returns true for any purchase. A found purchase in state 0 removes the buy entry; a purchase
     * in any other state, or no purchase, leaves the entry.
     */
    BillingHelper.QueryListener purchaseQueryListener = new BillingHelper.QueryListener() {
        @Override
        public void onQueryFinished(IabResponse result, PurchaseInventory inventory) {
            if (result.isFailure()) {
                return;
            }
            // Have we been purchased?
            boolean purchased = false;
            Purchase eInAppPurchase = inventory.getPurchase("com.dormevo.inventory.purchased");
            if (eInAppPurchase != null) {
                purchased = consume(eInAppPurchase);
                if (purchased && eInAppPurchase.getPurchaseState() == 0) {
                    purchased = true;
                } else {
                    purchased = false;
                }
            }
            if (purchased) {
                preferenceScreen.removePreference(buyPref);
            }
        }
    };

    private boolean consume(Purchase purchase) {
        purchase.getPayload();
        return true;
    }

    /**
     * On success, a purchase of this app's product removes the buy entry. A failed result returns
     * before purchase is read.
     */
    BillingHelper.PurchaseListener purchaseFinishedListener = new BillingHelper.PurchaseListener() {
        @Override
        public void onPurchaseFinished(IabResponse result, Purchase purchase) {
            String message = "Purchase finished: " + result + ", purchase: "
                    + purchase;
            if (result.isFailure()) {
                return;
            }
            if (purchase.getSku().equals("com.dormevo.inventory.purchased")) {
                preferenceScreen.removePreference(buyPref);
            }
        }

    };

    /**
     * Opens the dialog with the stored default quantity, or 1 if none is saved. A result that
     * parses to 0 is ignored and leaves the dialog open. Any other value, for example "-5", is
     * saved under prefDefaultQty, which AppPreferences.getDefaultQty reads, and is shown as the
     * summary.
     */
    private void showDefaultQtyDialog() {
        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(activity);
        int defaultQty = prefs.getInt("prefDefaultQty", 1);
        final SignedIntegerDialog dialog = new SignedIntegerDialog(activity, "" + defaultQty);
        dialog.setTitle(R.string.defauleQuantity);
        dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
            @Override
            public void onResult(Object object) {
                int qty = NumberUtil.parseInt((String) object);
                if (qty != 0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("prefDefaultQty", qty);
                    defaultQtyPref.setSummary(qty + "");
                    editor.commit();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

}
