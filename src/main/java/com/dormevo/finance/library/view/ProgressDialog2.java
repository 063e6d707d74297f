/*
 * Builds and shows a dialog in the ProgressTheme style whose only content is a progress bar
 * inflated from a layout. showProgress applies the title, cancelability and cancel listener, adds
 * the bar at wrap-content size and calls show() before returning, so the caller receives an
 * already visible dialog to dismiss later.
 */
package com.dormevo.finance.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.StyleRes;

public class ProgressDialog2 extends Dialog {

    public ProgressDialog2(Context context) {
        super(context, StyleRes.ProgressTheme);
    }

    public static ProgressDialog2 showProgress(Context context, CharSequence title,
                                              CharSequence message, boolean indeterminate, boolean cancelable,
                                              DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog2 dialog = new ProgressDialog2(context);
        dialog.setTitle(title);

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        /* Add the ProgressBar to the dialog. */
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the bar's size comes from the explicit WRAP_CONTENT params
        // below.
        View blankView = inflater.inflate(LayoutRes.custom_progress_bar, null);

        // The layout's root view must be a ProgressBar, or this cast throws.
        ProgressBar pBar = (ProgressBar) blankView;
        ViewGroup.LayoutParams pBarLay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(pBar, pBarLay);

        dialog.show();

        return dialog;
    }
}
