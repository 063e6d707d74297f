/*
 * Shows a cancelable, untitled dialog with the in-app purchase message and Cancel and Buy buttons.
 * A caller registers an OnBuyListener to learn when Buy is pressed.
 */
package com.dormevo.finance.library.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.ViewIds;

/**
 * a message dialog with a buy button.
 */
public class BuyDialog extends Dialog implements View.OnClickListener {

    private TextView messageView;
    private Button cancelButton;
    private Button buyButton;

    public OnBuyListener listener;


    public BuyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(LayoutRes.dialog_message_buy);

        messageView = (TextView) findViewById(ViewIds.msgTitle);
        // This default text can be replaced after construction through setMessage.
        messageView.setText(StringResourceIds.msgBilInApp);

        cancelButton = (Button) findViewById(ViewIds.btnCancel);
        cancelButton.setOnClickListener(this);

        buyButton = (Button) findViewById(ViewIds.btnBuy);
        buyButton.setOnClickListener(this);
    }

    /**
     * set message id.
     *
     * @param id string id
     */
    public void setMessage(int id) {
        messageView.setText(id);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog, but only Buy notifies the listener, and only when one has
        // been set, so a dialog without a listener simply closes.
        if (v == buyButton && listener != null) {
            listener.onBuy();
        }
        this.dismiss();
    }

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    public interface OnBuyListener {
        void onBuy();
    }
}
