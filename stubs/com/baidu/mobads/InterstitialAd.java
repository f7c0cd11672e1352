// Stand-in for the Baidu ad SDK's InterstitialAd (full-screen ad): there is no ad service, so a
// load always fails and the ad is never ready.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {

    static final String NO_AD = "no ad service";

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placeId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener, at once, that no ad could be loaded.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(NO_AD);
        }
    }

    /**
     * Always false: no ad is ever loaded.
     */
    public boolean isAdReady() {
        return false;
    }

    /**
     * Would show the loaded ad over activity; there never is one.
     */
    public void showAd(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
