/*
 * Adapts WebActivity to Runnable: each run forwards to runPendingTask, on whichever thread
 * executes it.
 */
package com.calrivo.tinybox.cet6.activity;

class WebActivityRunnable
        implements Runnable {

    final WebActivity activity;

    WebActivityRunnable(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runPendingTask();
    }
}
