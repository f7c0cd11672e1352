// Stand-in for the Baidu ad SDK's SplashAd (start-screen ad): there is no ad service, so it fails
// at once and the splash screen goes on without an ad.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {

    /**
     * Tells listener onAdFailed before returning; the container is left as it is.
     */
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener,
                    String placeId, boolean canClick) {
        if (listener != null) {
            listener.onAdFailed(InterstitialAd.NO_AD);
        }
    }
}
