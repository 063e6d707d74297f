/*
 * Shows a message in a cancelable dialog with no title bar and one OK button, which closes the
 * dialog by default.
 */
package com.dormevo.finance.library.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the message text and is looked up by the msgTitle id.
     */
    private TextView titleView;
    private Button okButton;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.setContentView(LayoutRes.dialog_message);
        titleView = (TextView) findViewById(ViewIds.msgTitle);
        okButton = (Button) findViewById(ViewIds.btnOk);
        okButton.setOnClickListener(this);
    }

    public void setOkListener(View.OnClickListener listener) {
        // Replaces the dialog's own handler, so OK no longer closes the dialog unless the new
        // listener dismisses it.
        okButton.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setMessage(String message) {
        titleView.setText(message);
    }

    public void setMessageResId(int resid) {
        titleView.setText(resid);
    }


}
