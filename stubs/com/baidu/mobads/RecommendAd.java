// Stand-in for the Baidu ad SDK's RecommendAd (app-recommendation ad): there is no ad service, so a
// load always fails.
package com.baidu.mobads;

import android.app.Activity;
import android.view.View;

public class RecommendAd {

    /**
     * Callbacks of a RecommendAd.
     */
    public interface RecommendEventListener {
        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);
    }

    /**
     * Builds a RecommendAd for a container view and an ad place.
     */
    public static class Builder {
        private RecommendEventListener listener;

        public Builder(View container, String placeId) {
        }

        public Builder setEventListener(RecommendEventListener listener) {
            this.listener = listener;
            return this;
        }

        public RecommendAd build() {
            return new RecommendAd(listener);
        }
    }

    private RecommendEventListener listener;

    private RecommendAd(RecommendEventListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener, at once, that no ad could be loaded.
     */
    public void load(Activity activity) {
        if (listener != null) {
            listener.onAdFailed(InterstitialAd.NO_AD);
        }
    }

    public void destroy() {
        listener = null;
    }
}
