/*
 * Shows a title and an HTML body in a translucent dialog with no title bar and two buttons. Rate
 * asks the helper to rate the app and then closes the dialog; cancel only closes it. Callers set
 * the title and content after construction and then show the dialog.
 */
package com.dormevo.finance.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.locale.AppHelper;

/**
 * Dialog for change log.
 */
public class ChangeLogDialog extends Dialog implements View.OnClickListener {

    private final TextView messageView;
    private final WebView contentView;
    private final Button rateButton;
    private final Button cancelButton;
    private final AppHelper appHelper;

    public ChangeLogDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setCancelable(true);
        this.setContentView(LayoutRes.dialog_change_log);
        appHelper = new AppHelper(context);
        messageView = (TextView) findViewById(ViewIds.msgTitle);
        contentView = (WebView) findViewById(ViewIds.msgContent);
        rateButton = (Button) findViewById(ViewIds.btnRate);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);

        rateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The transparent background lets the layout behind the WebView show through instead of
        // the WebView's own default fill.
        contentView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setTitleText(String titleText) {
        this.messageView.setText(titleText);
    }

    /**
     * @param htmlText the htmlText to set
     */
    public void setContent(String htmlText) {
        // The null base URL and null history URL load the string as a standalone UTF-8 HTML
        // document.
        this.contentView.loadDataWithBaseURL(null, htmlText, "text/html",
                "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog, and only the rate button triggers rating first.
        if (v == rateButton) {
            appHelper.rateApp();
        }
        this.dismiss();
    }

}
