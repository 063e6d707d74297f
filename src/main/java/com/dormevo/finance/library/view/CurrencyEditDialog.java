/*
 * Edits a currency's code, sign and description. The constructor wires the buttons and fields,
 * then fills the fields from the given currency or creates an empty one. On save, the field texts
 * are copied into that currency object and checked for emptiness. The currency then goes to the
 * edit listener when mode is 2, or to the save listener otherwise. Delete notifies the delete
 * listener, and each listener is set through its own setter.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.bean.Currency;

public class CurrencyEditDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Mode 2 means editing an existing currency: it shows the delete area and routes saves to
     * editListener. Any other value routes saves to saveListener.
     */
    private final int mode;
    private Button saveButton, deleteButton, cancelButton;
    private LinearLayout deleteLayout;
    private EditText codeField, signField, descField;
    /**
     * Never null after fillFields; the same object is changed and handed to the listeners.
     */
    private Currency currency;
    private OnCurrencySaveListener saveListener;
    private OnCurrencyEditListener editListener;
    private OnCurrencyDeleteListener deleteListener;

    /**
     * @param context  the context
     * @param currency currency
     * @param mode     dialog mode; 2 edits an existing currency
     */
    public CurrencyEditDialog(Context context, Currency currency, int mode) {
        super(context, LayoutRes.dialog_currency_edit);
        this.mode = mode;
        this.currency = currency;
        // define button, edit text or other fields
        initViews();
        // initViews must run first, because fillFields writes into the fields it looks up.
        fillFields();
    }

    private void saveCurrency() {
        if (validateFields()) {
            if (saveListener != null) {
                saveListener.onSaved(currency);
            }
            // Closes only after validation passes, so a failed check leaves the dialog open with
            // an error on the empty field.
            dismiss();
        }
    }

    private void deleteCurrency() {
        if (deleteListener != null) {
            deleteListener.onDeleted();
        }
        // Delete asks for no confirmation here and closes whether or not a listener is set.
        dismiss();
    }

    private void initViews() {

        saveButton = (Button) findViewById(ViewIds.btnSave);
        saveButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(ViewIds.btnDelete);
        deleteButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);
        cancelButton.setOnClickListener(this);

        codeField = (EditText) findViewById(ViewIds.valCurrencyCode);
        codeField.setOnClickListener(this);
        signField = (EditText) findViewById(ViewIds.valCurrencySign);
        signField.setOnClickListener(this);
        descField = (EditText) findViewById(ViewIds.valCurrencyDesc);
        descField.setOnClickListener(this);

        codeField.setSelectAllOnFocus(true);
        signField.setSelectAllOnFocus(true);
        descField.setSelectAllOnFocus(true);

        deleteLayout = (LinearLayout) findViewById(ViewIds.layoutDelete);
        // deleting is only offered in edit mode (2)
        if (2 == mode) {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void fillFields() {
        if (currency != null) {
            codeField.setText(currency.getCode());
            signField.setText(currency.getSign());
            descField.setText(currency.getDesc());
        } else {
            // If the caller passed null, a fresh currency gives onClick an object to copy the
            // field texts into.
            currency = new Currency();
        }
    }

    private void saveEditedCurrency() {

        if (validateFields()) {
            if (editListener != null) {
                editListener.onEdited(currency);
            }
            dismiss();
        }
    }

    /**
     * Checks the currency's values, which onClick has just copied from the fields, and stops at
     * the first empty one, so only one error shows at a time. With code "USD", sign "" and
     * description "", only the sign field gets the error.
     */
    private boolean validateFields() {
        boolean allValid = true;
        if (TextUtils.isEmpty(currency.getCode())) {
            codeField.setError(resources.getString(StringResourceIds.errorEmpty));
            allValid = false;
        } else if (TextUtils.isEmpty(currency.getSign())) {
            signField.setError(resources.getString(StringResourceIds.errorEmpty));
            allValid = false;
        } else if (TextUtils.isEmpty(currency.getDesc())) {
            descField.setError(resources.getString(StringResourceIds.errorEmpty));
            allValid = false;
        }

        return allValid;
    }


    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            // The currency is updated before validation, so even a rejected save leaves the
            // caller's object holding the typed text.
            currency.setCode(codeField.getText().toString());
            currency.setSign(signField.getText().toString());
            currency.setDesc(descField.getText().toString());

            if (2 == mode) {
                saveEditedCurrency();
            } else {
                saveCurrency();
            }

        } else if (v == deleteButton) {
            deleteCurrency();
        } else if (v == cancelButton) {
            dismiss();
        } else if (v == codeField) {
            codeField.selectAll();
        } else if (v == signField) {
            signField.selectAll();
        } else if (v == descField) {
            descField.selectAll();
        }

    }

    /**
     * interface to override when currency is deleted.
     */
    public interface OnCurrencyDeleteListener {
        /**
         * Called when user confirm to delete the currency.
         */
        void onDeleted();
    }

    public void setDeleteListener(OnCurrencyDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * interface to override when currency is saved.
     */
    public interface OnCurrencySaveListener {
        /**
         * Called when user confirm to save the currency.
         *
         * @param currency result currency
         */
        void onSaved(Currency currency);
    }

    /**
     * interface to override when an edited currency is saved.
     */
    public interface OnCurrencyEditListener {
        /**
         * Called when user confirm to save the edited currency.
         *
         * @param currency result currency
         */
        void onEdited(Currency currency);
    }

    /**
     * Overloads the inherited setResultListener by parameter type and sets saveListener. This
     * dialog does not use the inherited resultListener.
     */
    public void setResultListener(OnCurrencySaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setEditListener(OnCurrencyEditListener editListener) {
        this.editListener = editListener;
    }
}
