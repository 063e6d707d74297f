/*
 * ProgressTask calls runTask on its background thread, then calls onFinished on the UI thread.
 */
package com.dormevo.finance.library.task;

/**
 * Callback
 */
public interface TaskCallback {
    public void runTask();

    public void onFinished();
}
