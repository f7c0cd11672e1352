/*
 * Wraps the preference store for the study settings: whether meanings show by default, whether
 * browsing plays audio automatically, and the seed for the shuffled word order, with each getter
 * supplying its own default when nothing is stored.
 */
package com.calrivo.tinybox.cet6.data;

import android.content.Context;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.PrefsManager;

/**
 * Save/get values in SharedPrefs
 */
public class SettingsPrefs {

    public static void setOutOfOrderSeed(Context ctx, int seed) {
        PrefsManager.getInstance(ctx).putInt("KEY_OUT_OF_ORDER_SEED", seed);
    }


    public static void setDefaultMeaning(Context ctx, boolean defaultMeaning) {
        PrefsManager.getInstance(ctx).putBoolean("KEY_DEFAULT_MEANING", defaultMeaning);
    }

    public static boolean isDefaultMeaning(Context ctx) {
        // With nothing stored, falls back to a Config flag rather than a fixed literal.
        return PrefsManager.getInstance(ctx).getBoolean("KEY_DEFAULT_MEANING", Config.FLAG_ENABLE_DEFAULT);
    }

    public static void setAutoVoice(Context ctx, boolean autoVoice) {
        PrefsManager.getInstance(ctx).putBoolean("KEY_AUTO_VOICE", autoVoice);
    }

    public static boolean isAutoVoice(Context ctx) {
        return PrefsManager.getInstance(ctx).getBoolean("KEY_AUTO_VOICE", Config.FLAG_DEBUG);
    }

    /**
     * Returns 47 when no seed is stored; after a reshuffle from a non-negative seed, the stored
     * value lies in 0 to 47.
     */
    public static int getOutOfOrderSeed(Context ctx) {
        return PrefsManager.getInstance(ctx).getInt("KEY_OUT_OF_ORDER_SEED",
                47);
    }
}
