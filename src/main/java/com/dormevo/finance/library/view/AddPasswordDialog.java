/*
 * Collects a new password twice and keeps a match flag current as either field changes. While both
 * fields agree, confirm hands the first field's text to the result listener. Both fields start
 * filled with the stored "prefPassword" preference. Confirm does not close the dialog, so the
 * listener has to dismiss it; cancel closes it directly.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.ViewIds;

/**
 * Dialog for add and edit password.
 */
public class AddPasswordDialog extends BaseDialog
        implements View.OnClickListener, TextWatcher {

    private Button confirmButton;
    private Button cancelButton;
    private EditText password1Field, password2Field;
    private TextView matchMessage;
    /**
     * Set only by afterTextChanged, and it gates the confirm button.
     */
    private boolean passwordsMatch;

    /**
     * the constructor.
     *
     * @param context the context
     */
    public AddPasswordDialog(Context context) {
        super(context, LayoutRes.dialog_add_password);

        confirmButton = (Button) findViewById(ViewIds.btnConfirm);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        password1Field = (EditText) findViewById(ViewIds.etPwd1);
        password2Field = (EditText) findViewById(ViewIds.etPwd2);
        // The watchers are attached before the fields are filled below, so each setText already
        // runs afterTextChanged. With a stored "abc", the first call compares "abc" with "" and
        // finds no match; the second sets the flag to true, so confirm works without edits.
        password1Field.addTextChangedListener(this);
        password2Field.addTextChangedListener(this);
        // A click re-selects the text, because select-all-on-focus only acts when a field gains
        // focus, not when it is tapped while already focused.
        password1Field.setOnClickListener(this);
        password2Field.setOnClickListener(this);
        password1Field.setSelectAllOnFocus(true);
        password2Field.setSelectAllOnFocus(true);

        matchMessage = (TextView) findViewById(ViewIds.lbPwdMsg);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        String defaultPassword = prefs.getString("prefPassword", "");

        password1Field.setText(defaultPassword);
        password2Field.setText(defaultPassword);


    }


    @Override
    public void afterTextChanged(Editable arg0) {
        String passwordStr1 = password1Field.getText().toString();
        String passwordStr2 = password2Field.getText().toString();
        // Two empty fields count as matching.
        if (passwordStr1.equals(passwordStr2)) {
            matchMessage.setText(StringResourceIds.lbPwdSuccMsg);
            passwordsMatch = true;
        } else {
            matchMessage.setText(StringResourceIds.lbPwdFailMsg);
            passwordsMatch = false;
        }

    }

    @Override
    public void onClick(View v) {
        // A confirm tap while the fields differ falls through every branch and does nothing.
        if (v == confirmButton && passwordsMatch) {

            if (resultListener != null) {
                resultListener.onResult(password1Field.getText().toString());
            }

        } else if (v == cancelButton) {
            dismiss();
        } else if (v == password1Field) {
            password1Field.selectAll();
        } else if (v == password2Field) {
            password2Field.selectAll();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

}
