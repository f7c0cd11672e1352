// Stand-in for the Umeng analytics SDK's agent class (com.umeng.a.b): session, page and event
// reports. There is no analytics server; a report is at most a debug log line.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class b {

    private static final String TAG = "Analytics";
    private static boolean debugLog;

    private b() {
    }

    /**
     * Turns the debug log line for each report on or off (off at start).
     */
    public static void a(boolean enabled) {
        debugLog = enabled;
    }

    /**
     * Session paused (an activity's onPause).
     */
    public static void a(Context context) {
        log("session pause");
    }

    /**
     * Session resumed (an activity's onResume).
     */
    public static void b(Context context) {
        log("session resume");
    }

    /**
     * Page start.
     */
    public static void a(String page) {
        log("page start " + page);
    }

    /**
     * Page end.
     */
    public static void b(String page) {
        log("page end " + page);
    }

    /**
     * Event with the given id.
     */
    public static void a(Context context, String eventId) {
        log("event " + eventId);
    }

    private static void log(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
