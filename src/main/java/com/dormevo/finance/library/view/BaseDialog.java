package com.dormevo.finance.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.widget.TextView;

import com.dormevo.finance.library.ViewIds;

/**
 * Base for the library's dialogs. It turns off the window title and loads the given layout, whose
 * dlgTitle view stands in for the title.
 */
public class BaseDialog extends Dialog {

    public Context context;
    public TextView titleView;
    /**
     * Receives the result of this dialog.
     */
    public OnDialogResultListener resultListener;

    public Resources resources;

    /**
     * Instantiates a new base dialog.
     *
     * @param context the context
     * @param id      the layout id
     */
    public BaseDialog(Context context, int id) {
        super(context);

        // requestWindowFeature must come before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(id);

        this.context = context;
        resources = context.getResources();
        // titleView is null when the layout has no dlgTitle view. Both setTitle overloads then
        // throw NullPointerException.
        titleView = (TextView) findViewById(ViewIds.dlgTitle);
    }

    /**
     * Sets the result listener.
     *
     * @param listener the new result listener
     */
    public void setResultListener(OnDialogResultListener listener) {
        this.resultListener = listener;
    }


    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's title view, because the window title is turned off.
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }


    /**
     * The listener interface for receiving the result of a dialog.
     */
    public interface OnDialogResultListener {
        /**
         * Called with the dialog's result.
         *
         * @param result result object
         */
        void onResult(Object result);
    }

}
