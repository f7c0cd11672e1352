/*
 * Runs a short background pause before the splash ad is shown. doInBackground sleeps, then calls
 * initAppData on the worker thread. onPostExecute, which AsyncTask runs on the main thread after
 * that, calls showSplashAd.
 */
package com.calrivo.tinybox.cet6.activity;

import android.os.AsyncTask;

class SplashAdTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    SplashAdTask(SplashActivity activity) {
        this.activity = activity;
    }

    protected Void runShortDelayLoad(Void... params) {
        try {
            // An interrupt only prints its stack trace, so initAppData still runs after a
            // shortened wait.
            Thread.sleep(1580L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.initAppData();
        return null;
    }

    protected void showAdAfterLoad(Void v) {
        super.onPostExecute(v);
        activity.showSplashAd();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runShortDelayLoad(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showAdAfterLoad(result);
    }
}
