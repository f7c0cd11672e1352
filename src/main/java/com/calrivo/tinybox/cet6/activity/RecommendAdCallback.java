package com.calrivo.tinybox.cet6.activity;

import android.util.Log;

import com.baidu.mobads.RecommendAd;

/**
 * Only logs recommend ad events and changes no state on the activity.
 */
class RecommendAdCallback implements RecommendAd.RecommendEventListener {
    final BaseActivity activity;

    RecommendAdCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.w("", "onAdShow");
    }

    @Override
    public void onAdClick() {
        Log.w("", "onAdClick");
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }
}
