/*
 * Adapts MainActivity to Runnable: each run forwards to runScheduledTask, on whichever thread
 * executes it.
 */
package com.calrivo.tinybox.cet6.activity;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runScheduledTask();
    }
}
