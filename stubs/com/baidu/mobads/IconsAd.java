// Stand-in for the Baidu ad SDK's IconsAd (app-icon ads): there is no ad service, so loading shows
// nothing.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class IconsAd {

    public IconsAd(Context context, String placeId) {
    }

    /**
     * Would load and show the icons in activity; there are none to show.
     */
    public void loadAd(Activity activity) {
    }
}
