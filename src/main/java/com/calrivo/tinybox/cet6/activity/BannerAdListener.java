/*
 * Receives the lifecycle callbacks of the banner AdView that BaseActivity.initBannerAd creates,
 * and only writes each event to the warning log. It stores the owning activity, but none of its
 * callbacks read it.
 */
package com.calrivo.tinybox.cet6.activity;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BannerAdListener implements AdViewListener {
    final BaseActivity activity;

    BannerAdListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady(AdView adView) {
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public void onAdShow(JSONObject info) {
        // The show and click callbacks call toString on the info object, so they expect it to be
        // non-null.
        Log.w("", "onAdShow " + info.toString());
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public void onAdClick(JSONObject info) {
        Log.w("", "onAdClick " + info.toString());
    }

    @Override
    public void onAdSwitch() {
        Log.w("", "onAdSwitch");
    }
}
