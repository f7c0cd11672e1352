/*
 * Bridges the ad library's interstitial callbacks to the Android log. Each of the five events is
 * written at warning level under an empty tag, and the click and failure events also append the ad
 * object or the reason string to the message.
 */
package com.calrivo.tinybox.cet6.activity;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

/**
 * Only logs interstitial events and changes no state on the activity.
 */
class InterstitialAdCallback implements InterstitialAdListener {
    final BaseActivity activity;

    InterstitialAdCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
        Log.w("", "onAdReady");
    }

    @Override
    public void onAdPresent() {
        Log.w("", "onAdPresent");
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        Log.w("", "onAdClick " + ad);
    }

    @Override
    public void onAdDismissed() {
        Log.w("", "onAdDismissed");
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }
}
