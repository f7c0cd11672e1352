// Stand-in for the Umeng online-config SDK's OnlineConfigAgent: parameters are read from the
// device's "online_config" SharedPreferences; there is no config server to refresh them from.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    static final String PREFS_NAME = "online_config";

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * The value stored under key in the "online_config" preferences, as text; "" when none.
     */
    public String getConfigParams(Context context, String key) {
        Object value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Would fetch fresh values from the server; there is none, so the stored values stay.
     */
    public void updateOnlineConfig(Context context) {
    }
}
