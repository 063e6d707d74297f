/*
 * Asks for a password and passes the typed text to the result listener without closing, so the
 * listener decides whether to dismiss. Cancel notifies the cancel listener and closes. The dialog
 * is not cancelable, so the back key does not dismiss it.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;

/**
 * Dialog for entering a password.
 */
public class PasswordFieldDialog extends BaseDialog
        implements View.OnClickListener {

    private Button confirmButton;
    private Button cancelButton;
    private EditText valueField;
    private OnPasswordCancelListener cancelListener;

    /**
     * the constructor.
     *
     * @param context the context
     */
    public PasswordFieldDialog(Context context) {
        super(context, LayoutRes.dialog_password_field);
        // Overrides BaseDialog's setCancelable(true), so the back key cannot close the prompt
        // without the cancel listener hearing about it.
        setCancelable(false);
        confirmButton = (Button) findViewById(ViewIds.btnConfirm);
        valueField = (EditText) findViewById(ViewIds.fieldValue);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * Overloads the inherited setResultListener by parameter type and sets only the cancel
     * listener.
     */
    public void setResultListener(OnPasswordCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            String text = valueField.getText().toString();
            // The dialog stays open after a confirm, so a wrong password can be retried without
            // reopening it.
            if (resultListener != null) {
                resultListener.onResult(text);
            }
        } else if (v == cancelButton) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        }
    }

    /**
     * interface to override when password entry is cancelled.
     */
    public interface OnPasswordCancelListener {
        /**
         * Called when user cancels the password entry.
         */
        void onCancel();
    }

}
