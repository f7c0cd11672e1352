// Stand-in for the Umeng analytics SDK's MobclickAgent: session, page and event reports. There is
// no analytics server; a report is at most a debug log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "Analytics";
    private static boolean debugLog;

    private MobclickAgent() {
    }

    /**
     * Turns the debug log line for each report on or off (off at start).
     */
    public static void setDebugMode(boolean enabled) {
        debugLog = enabled;
    }

    /**
     * Session paused (an activity's onPause).
     */
    public static void onPause(Context context) {
        log("session pause");
    }

    /**
     * Session resumed (an activity's onResume).
     */
    public static void onResume(Context context) {
        log("session resume");
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    /**
     * Event with the given id.
     */
    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    private static void log(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
