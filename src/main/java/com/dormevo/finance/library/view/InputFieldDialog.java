/*
 * Collects one line of text in a layout chosen by the caller, which must contain views with the
 * btnConfirm, fieldValue and btnCancel ids. Confirm passes the text to the result listener, empty
 * or not; cancel only closes.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.ViewIds;

public class InputFieldDialog extends BaseDialog implements View.OnClickListener {

    private final Button confirmButton;
    private final Button cancelButton;
    private final EditText valueField;

    /**
     * The layout id goes straight to BaseDialog, so one class serves different input layouts, such
     * as the email field on the settings screen.
     */
    public InputFieldDialog(Context context, int layoutRes, String value) {
        super(context, layoutRes);
        confirmButton = (Button) findViewById(ViewIds.btnConfirm);
        valueField = (EditText) findViewById(ViewIds.fieldValue);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        valueField.setText(value);
        valueField.setSelectAllOnFocus(true);
        valueField.setOnClickListener(this);

        resources.getString(StringResourceIds.errorEmpty);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            String text = valueField.getText().toString();

            // When a result listener is set, it receives the raw text and the dialog closes after
            // the listener returns.
            if (resultListener != null) {
                resultListener.onResult(text);
                dismiss();
            }
        } else if (v == cancelButton) {
            dismiss();
        }

    }
}
