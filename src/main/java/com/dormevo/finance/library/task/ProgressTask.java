/*
 * Runs a TaskCallback's runTask on an AsyncTask background thread while a progress dialog is shown
 * on the given Activity. Cancelling the dialog cancels the task. On normal completion the dialog
 * is dismissed and onFinished is called on the UI thread. A static lock makes runTask bodies from
 * all ProgressTask instances run one at a time.
 */
package com.dormevo.finance.library.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;

import com.dormevo.finance.library.view.ProgressDialog2;

public class ProgressTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {
    /**
     * The lock is static, so it is shared by every instance: one runTask at a time across the
     * whole process.
     */
    private static Object lock = new Object();
    private final TaskCallback callback;
    private ProgressDialog2 dialog;
    private final Activity activity;

    public ProgressTask(Context context, TaskCallback callback, boolean isCancelable) {
        // activity could be null
        this.callback = callback;
        // The context must be an Activity or null; any other Context type throws
        // ClassCastException here.
        this.activity = (Activity) context;

        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dialog = ProgressDialog2.showProgress(activity, null, null, false, isCancelable, this);
            }
        } else {
            if (activity != null && !activity.isFinishing()) {
                dialog = ProgressDialog2.showProgress(activity, null, null, false, isCancelable, this);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Void doInBackground(Void... args) {
        synchronized (lock) {
            callback.runTask();
            return null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // cancel(true) interrupts the background thread, and AsyncTask then calls onCancelled
        // instead of onPostExecute.
        this.cancel(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!isCancelled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity != null) {
                    // onFinished runs only when the dialog was created and is still showing; with
                    // a null activity, or when no dialog was shown, the callback never gets
                    // onFinished.
                    if (dialog != null && dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.dismiss();
                        callback.onFinished();
                    }
                }
            } else {
                if (activity != null) {
                    if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                        dialog.dismiss();
                        callback.onFinished();
                    }
                }
            }
        }
    }
}
