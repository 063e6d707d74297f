package com.dormevo.finance.library.locale;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.view.MessageDialog;

/**
 * App-level actions offered in settings and the change log.
 */
public class AppHelper {

    private final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    public void rateApp() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Shows the translators' credits (string prefTranslatorSummary) in a message dialog.
     */
    public void showTranslators() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessageResId(StringResourceIds.prefTranslatorSummary);
        dialog.show();
    }
}
