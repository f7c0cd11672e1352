// Stand-in for the Baidu ad SDK's banner AdView: there is no ad service, so it never has an ad
// and stays GONE, taking no room in its container.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdViewListener listener;

    public AdView(Context context, String placeId) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * Keeps the listener; with no ad ever ready it is not called.
     */
    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
