/*
 * Edits a single text value filled in from the caller. Save passes non-empty text to the result
 * listener and closes; cancel just closes. An optional delete button, enabled by showDeleteButton,
 * notifies the delete listener. The error text for an empty value is read once in the constructor.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.ViewIds;

public class EditFieldDialog extends BaseDialog implements View.OnClickListener {
    private final Button saveButton;
    private final Button cancelButton;
    private final EditText valueField;
    private LinearLayout deleteLayout;
    /**
     * Null until showDeleteButton runs, and until then no click can match it in onClick.
     */
    private Button deleteButton;
    private final CharSequence emptyMessage;
    public OnFieldDeleteListener deleteListener;

    public EditFieldDialog(Context context, String value) {
        super(context, LayoutRes.dialog_field);

        saveButton = (Button) findViewById(ViewIds.btnSave);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);
        valueField = (EditText) findViewById(ViewIds.fieldValue);

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        valueField.setText(value);
        valueField.setSelectAllOnFocus(true);
        valueField.setOnClickListener(this);

        emptyMessage = resources.getString(StringResourceIds.errorEmpty);
    }

    /**
     * Call after construction to reveal the delete area and register the click handler on its
     * button.
     */
    public void showDeleteButton() {
        deleteLayout = (LinearLayout) findViewById(ViewIds.layoutDelete);
        deleteButton = (Button) findViewById(ViewIds.btnDelete);

        deleteLayout.setVisibility(View.VISIBLE);

        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == saveButton) {
            String text = valueField.getText().toString();
            // if value is empty, show error message
            if ("".equals(valueField.getText().toString())) {
                valueField.setError(emptyMessage);
            } else {
                if (resultListener != null) {
                    resultListener.onResult(text);
                }
                dismiss();
            }
        } else if (v == cancelButton) {
            dismiss();
        } else if (v == deleteButton) {
            // With no delete listener the tap does nothing and the dialog stays open.
            if (deleteListener != null) {
                deleteListener.onDelete();
                dismiss();
            }
        } else if (v == valueField) {
            valueField.selectAll();
        }

    }

    /**
     * Overloads the inherited setResultListener by parameter type and sets the delete listener.
     * Text results still go to the inherited resultListener.
     */
    public void setResultListener(OnFieldDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnFieldDeleteListener {
        /**
         * Called when user confirms to delete.
         */
        void onDelete();
    }
}
