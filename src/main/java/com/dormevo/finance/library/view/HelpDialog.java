/*
 * Shows HTML help in a full-screen, translucent dialog. It closes through its exit image or, since
 * it is cancelable, through the back key.
 */
package com.dormevo.finance.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;

public class HelpDialog extends Dialog {

    private final WebView webView;

    public HelpDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        // Window features must be requested before setContentView below adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stretches the window to the full screen width and height instead of the default dialog
        // size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setCancelable(true);
        this.setContentView(LayoutRes.dialog_help);
        webView = (WebView) findViewById(ViewIds.msgContent);
        webView.setBackgroundColor(Color.TRANSPARENT);
        ImageView ivExit = (ImageView) findViewById(ViewIds.ivExit);
        ivExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }


    /**
     * @param htmlText the htmlText to set
     */
    public void loadHtml(String htmlText) {
        // Loads the string as a standalone UTF-8 HTML document with no base URL.
        this.webView.loadDataWithBaseURL(null, htmlText, "text/html",
                "UTF-8", null);
    }

}
