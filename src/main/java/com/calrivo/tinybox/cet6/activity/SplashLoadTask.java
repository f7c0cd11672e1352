/*
 * Waits on a background thread, then calls initAppData and jumpToMain in that order. Both calls
 * are made from the worker thread, since this task has no onPostExecute step.
 */
package com.calrivo.tinybox.cet6.activity;

import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    protected Void runDelayedLoad(Void... params) {
        try {
            // An interrupt cuts the 3980 wait short, but loading and the jump still follow.
            Thread.sleep(3980L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.initAppData();
        activity.jumpToMain();
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runDelayedLoad(params);
    }
}
