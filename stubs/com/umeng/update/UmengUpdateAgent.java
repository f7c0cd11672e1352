// Stand-in for the Umeng update SDK's UmengUpdateAgent used for the start-up check: there is no
// update server, so the check finds no update and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    /**
     * Back to the default settings; there are none to keep.
     */
    public static void a() {
    }

    /**
     * Switch for checking only on wifi; no check reaches a server, so it changes nothing.
     */
    public static void b(boolean onlyWifi) {
    }

    /**
     * Switch for popping up the update dialog by itself; no update ever comes, so it changes
     * nothing.
     */
    public static void c(boolean autoPopup) {
    }

    /**
     * The start-up update check: there is never an update, so nothing is shown.
     */
    public static void a(Context context) {
    }
}
