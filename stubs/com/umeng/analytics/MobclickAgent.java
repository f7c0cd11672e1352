// Stand-in for the Umeng analytics SDK's MobclickAgent: page and event reports, handed on to
// com.umeng.a.b (no analytics server; at most a debug log line).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
        com.umeng.a.b.a(page);
    }

    public static void onPageEnd(String page) {
        com.umeng.a.b.b(page);
    }

    public static void onEvent(Context context, String eventId) {
        com.umeng.a.b.a(context, eventId);
    }
}
