// Stand-in for the Umeng update SDK's update agent (com.umeng.update.c) used for manual checks:
// there is no update server, so every check answers "no update".
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {

    /**
     * Status passed to the listener when there is no update.
     */
    private static final int NO_UPDATE = 1;

    private static final String TAG = "UpdateAgent";
    private static l listener;

    private c() {
    }

    /**
     * Back to the default settings: no listener kept.
     */
    public static void a() {
        listener = null;
    }

    /**
     * Switch for popping up the update dialog by itself; no update ever comes, so it changes
     * nothing.
     */
    public static void d(boolean autoPopup) {
    }

    /**
     * Keeps the listener told the result of a(Context); null for none.
     */
    public static void a(l updateListener) {
        listener = updateListener;
    }

    /**
     * Runs an update check: tells the kept listener, at once, NO_UPDATE with a null response.
     */
    public static void a(Context context) {
        if (listener != null) {
            listener.a(NO_UPDATE, null);
        }
    }

    /**
     * Would show the update dialog for response; there is no update to install, so it only logs.
     */
    public static void a(Context context, UpdateResponse response) {
        Log.i(TAG, "no update to show");
    }
}
