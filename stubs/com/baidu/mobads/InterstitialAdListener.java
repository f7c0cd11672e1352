// Stand-in for the Baidu ad SDK's InterstitialAdListener: the callbacks of an InterstitialAd.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
