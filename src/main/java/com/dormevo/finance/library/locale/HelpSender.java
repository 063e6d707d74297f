package com.dormevo.finance.library.locale;

import android.app.Activity;

/**
 * Sends a help request to the company address; the same mail as EmailHelper.sendEmail(subject).
 */
public class HelpSender {

    private final EmailHelper emailHelper;

    public HelpSender(Activity activity) {
        emailHelper = new EmailHelper(activity);
    }

    public void sendHelp(String subject) {
        emailHelper.sendEmail(subject);
    }
}
