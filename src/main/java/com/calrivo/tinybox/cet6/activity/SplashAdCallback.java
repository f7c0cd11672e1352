/*
 * Receives splash ad events for a SplashActivity. Each event is logged under one tag. A dismissal
 * calls jumpWhenFocused and a failure calls jumpToMainNow, while click and present events only
 * log.
 */
package com.calrivo.tinybox.cet6.activity;

import android.util.Log;

import com.baidu.mobads.SplashAdListener;

class SplashAdCallback implements SplashAdListener {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        Log.i("RSplashActivity", "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i("RSplashActivity", "onAdDismissed");
        activity.jumpWhenFocused();
    }

    @Override
    public void onAdFailed(String s) {
        Log.i("RSplashActivity", "onAdFailed");
        // The failure message s is not used, so every failure takes this same path.
        activity.jumpToMainNow();
    }

    @Override
    public void onAdPresent() {
        Log.i("RSplashActivity", "onAdPresent");
    }
}
