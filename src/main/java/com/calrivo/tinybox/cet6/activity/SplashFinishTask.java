package com.calrivo.tinybox.cet6.activity;

import android.os.AsyncTask;

/**
 * Loads app data in the background after a 1.58 s wait, then shows the splash ad on the UI thread.
 */
class SplashFinishTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    SplashFinishTask(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    protected Void runShortDelayLoad(Void avoid[]) {
        try {
            Thread.sleep(1580L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        activity.initAppData();
        return null;
    }

    protected void finishSplash(Void v) {
        // Runs on the UI thread only after initAppData has returned, so the ad never appears
        // before the data load.
        super.onPostExecute(v);
        activity.showSplashAd();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runShortDelayLoad(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishSplash(result);
    }
}
