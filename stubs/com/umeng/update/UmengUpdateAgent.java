// Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update server, so every check
// answers "no update" and no dialog is shown.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    /**
     * Status passed to the listener when there is no update.
     */
    private static final int NO_UPDATE = 1;

    private static final String TAG = "UpdateAgent";
    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /**
     * Back to the default settings: no listener kept.
     */
    public static void setDefault() {
        listener = null;
    }

    /**
     * Switch for checking only on wifi; no check reaches a server, so it changes nothing.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /**
     * Switch for popping up the update dialog by itself; no update ever comes, so it changes
     * nothing.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    /**
     * Keeps the listener told the result of a check; null for none.
     */
    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * The start-up update check: tells the kept listener, at once, NO_UPDATE with a null response.
     */
    public static void update(Context context) {
        forceUpdate(context);
    }

    /**
     * A check asked for by the user: tells the kept listener, at once, NO_UPDATE with a null
     * response.
     */
    public static void forceUpdate(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(NO_UPDATE, null);
        }
    }

    /**
     * Would show the update dialog for response; there is no update to install, so it only logs.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        Log.i(TAG, "no update to show");
    }
}
