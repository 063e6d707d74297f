/*
 * Dialog with a text field for a signed whole number, prefilled with the given text. Confirm hands
 * the text to resultListener unless it parses to zero, and cancel closes the dialog.
 */
package com.dormevo.inventory.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.inventory.R;

/**
 * This class implements a dialog box to input a signed integer and rejects zero.
 */
public class SignedIntegerDialog extends BaseDialog implements View.OnClickListener {
    private final Button confirmButton;
    private final EditText valueField;
    private final Button cancelButton;
    private final CharSequence errorMessage;

    public SignedIntegerDialog(Context context, String value) {
        super(context, R.layout.dialog_integer_signed_field);

        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        valueField = findViewById(R.id.fieldValue);
        valueField.setText(value);
        valueField.setSelectAllOnFocus(true);
        valueField.setOnClickListener(this);

        // Loaded once, and set on the field whenever confirm sees zero.
        errorMessage = resources.getString(R.string.errorInputZero);

    }

    /**
     * Confirm with "0" marks the field with errorMessage and keeps the dialog open. With "12" or
     * "-3" it passes the unparsed text to resultListener and dismisses, but only when a listener
     * is set. Tapping the field selects all of its text, so typing replaces the old value.
     */
    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (NumberUtil.parseInt(valueField.getText().toString()) == 0) {
                valueField.setError(errorMessage);
            } else {
                if (resultListener != null) {
                    resultListener.onResult(valueField.getText().toString());
                    dismiss();
                }
            }
        } else if (v == cancelButton) {
            this.dismiss();

        } else if (v == valueField) {
            valueField.selectAll();
        }
    }

}
