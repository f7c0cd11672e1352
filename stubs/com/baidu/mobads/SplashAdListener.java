// Stand-in for the Baidu ad SDK's SplashAdListener: the callbacks of a SplashAd.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String s);

    void onAdPresent();
}
