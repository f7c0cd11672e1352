/*
 * Shows DetailActivity's interstitial, adds Config.TIME_SPAN_ADD_Interstitial to its interval, and
 * reposts itself with the new delay. With a first delay of A and a step of S, the runs come A,
 * A+S, A+2S and so on apart.
 */
package com.calrivo.tinybox.cet6.activity;

import com.calrivo.tinybox.cet6.app.Config;

class RepeatInterstitialRunnable implements Runnable {
    final DetailActivity activity;

    RepeatInterstitialRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInterstitialAd();
        activity.interval += Config.TIME_SPAN_ADD_Interstitial;
        activity.handler.postDelayed(this, activity.interval);
    }
}
