/*
 * Asks for a yes/no confirmation. The confirm button notifies the result listener with a null
 * result and closes; the cancel button closes without notifying.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private Button confirmButton;
    private Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context, LayoutRes.dialog_confirm);

        confirmButton = (Button) findViewById(ViewIds.btnConfirm);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v == confirmButton) {
            if (resultListener != null) {
                // The result is always null, because the call itself is the confirmation.
                resultListener.onResult(null);
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        }

    }

}
