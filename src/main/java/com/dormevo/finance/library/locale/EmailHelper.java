package com.dormevo.finance.library.locale;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevo.finance.library.StringResourceIds;

/**
 * Starts e-mails through the user's mail app: contact mail to the company address, and the
 * database backup as an attachment. The attachment is a content uri of the app's FileProvider
 * (authority "<package>.provider"), which the mail app may read.
 */
public class EmailHelper {

    private final Activity activity;

    public EmailHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Contact mail to the company address with the given subject.
     */
    public void sendEmail(String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", activity.getString(StringResourceIds.companyEmail), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResourceIds.emailChooser)));
    }

    /**
     * Backup mail to the given address with the file at attachment.
     */
    public void sendEmail(String to, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringResourceIds.emailSubjectDatabase));
        intent.putExtra(Intent.EXTRA_STREAM, attachment);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResourceIds.emailChooser)));
    }

    /**
     * Contact mail with the app name as subject.
     */
    public void openEmail() {
        sendEmail(activity.getString(StringResourceIds.app_name));
    }
}
