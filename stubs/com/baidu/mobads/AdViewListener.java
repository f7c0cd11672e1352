// Stand-in for the Baidu ad SDK's AdViewListener: the callbacks of a banner AdView.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdFailed(String reason);

    void onAdClick(JSONObject info);

    void onAdSwitch();
}
