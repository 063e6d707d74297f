/*
 * Main screen: on creation it asks for the stored password when the app-wide loginRequired flag is
 * set and a password exists, and its menu offers help and contact entries. promptLogin reopens
 * itself after each wrong entry, up to three dialogs. A cancel or a third failure shows an error
 * whose only way out is OK, which finishes the screen. Leaving by back may run the subclass logout
 * and sets loginRequired again, so the next main screen asks anew.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dormevo.finance.library.locale.EmailHelper;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.finance.library.view.MessageDialog;
import com.dormevo.finance.library.view.PasswordFieldDialog;

public abstract class BaseMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counts the dialogs already shown and starts at 0 for each new instance of the screen.
     */
    private int loginAttempts;
    private EmailHelper emailHelper;

    /**
     * Prompt user password. Allows up to 3 attempts.
     */
    private void promptLogin() {
        // Trace: at 0 the dialog shows the login title; after a wrong entry the next dialog shows
        // the retry title with (2/3), then (3/3). A wrong third entry reaches the error branch
        // below.
        if (loginAttempts < 3) {
            final PasswordFieldDialog passwordDialog = new PasswordFieldDialog(this);
            if (loginAttempts == 0) {
                passwordDialog.setTitle(this.resources
                        .getString(StringResourceIds.titleLogin));
            } else {
                passwordDialog.setTitle(this.resources
                        .getString(StringResourceIds.titleLoginTry) + " (" + (loginAttempts + 1) + "/3)");
            }
            passwordDialog.setResultListener(new BaseDialog.OnDialogResultListener() {
                public void onResult(Object object) {
                    // The entered value is compared with the password that BaseActivity.onCreate
                    // read.
                    if (password.equals(object)) {
                        // login successfully
                        BaseFinanceApp.loginRequired = false;
                        passwordDialog.dismiss();
                    } else {
                        passwordDialog.dismiss();
                        promptLogin();
                    }
                }
            });
            // A second listener overload, for cancelling, sits beside the result listener set
            // above.
            passwordDialog
                    .setResultListener(new PasswordFieldDialog.OnPasswordCancelListener() {

                        public void onCancel() {
                            final MessageDialog messageDialog = new MessageDialog(BaseMainActivity.this);
                            // Not cancelable, so OK is the only way out, and it ends the screen
                            // with login still required.
                            messageDialog.setCancelable(false);
                            messageDialog.setMessageResId(StringResourceIds.titleLoginError);
                            messageDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                    BaseFinanceApp.loginRequired = true;
                                    finish();
                                }
                            });
                            messageDialog.show();

                        }
                    });
            // Counted before the dialog shows, so the title above uses the count from before this
            // attempt.
            loginAttempts++;
            passwordDialog.show();
        } else {
            final MessageDialog messageDialog = new MessageDialog(BaseMainActivity.this);
            messageDialog.setCancelable(false);
            messageDialog.setMessageResId(StringResourceIds.titleLoginError);
            messageDialog.setOkListener(new View.OnClickListener() {
                public void onClick(View view) {
                    messageDialog.dismiss();
                    BaseFinanceApp.loginRequired = true;
                    finish();
                }
            });
            messageDialog.show();
        }
    }

    protected void logoutIfRequired() {
        // performLogout runs only when the auto-backup setting is on.
        if (settings.isAutoBackup()) {
            performLogout();
        }
    }

    protected abstract void performLogout();

    @Override
    public void onBackPressed() {
        logoutIfRequired();
        BaseFinanceApp.loginRequired = true;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main);
        // Turns off the Up arrow that BaseActivity.onCreate enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        emailHelper = new EmailHelper(this);
        if (BaseFinanceApp.loginRequired && !"".equals(password)) {
            promptLogin();
        } else {
            // Cleared only when no login is asked; a login clears it on the right password, so a
            // screen rebuilt while the dialog is open (e.g. turned) asks again.
            BaseFinanceApp.loginRequired = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Contact opens an email whose subject is "<app name> - <help title>".
        if (itemId == ViewIds.menuHelp) {
            showRawDialog(RawResourceIds.help);
            return true;
        } else if (itemId == ViewIds.menuContactUs) {
            String subject = getString(StringResourceIds.app_name) + " - " + getString(StringResourceIds.titleHelp);
            emailHelper.sendEmail(subject);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
