/*
 * Application subclass that, at process start, stores the application context in a static field
 * and turns off analytics debug mode. It then sets up the dictionary database and creates a Volley
 * request queue. loadAppData is a separate static step that loads the theme, colour theme and word
 * index singletons from that stored context.
 */
package com.calrivo.tinybox.cet6.app;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.umeng.analytics.MobclickAgent;

public class AppMe extends Application {

    /**
     * Set in onCreate. loadAppData reads it, so loadAppData must not be called before onCreate has
     * run.
     */
    private static Context appContext;

    private RequestQueue requestQueue;

    public static void init() {
    }

    public static void loadAppData() {
        // The three loads run in this fixed order, each using the context stored by onCreate.
        ThemeManager.getInstance(appContext).load();

        ColorTheme.getInstance(appContext).load();

        WordIndex.getInstance(appContext).reload();
    }

    private void initDatabase() {
        DictionaryDatabase.getInstance(getApplicationContext()).init();
    }

    private void initRequestQueue() {
        requestQueue = Volley.newRequestQueue(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobclickAgent.setDebugMode(false);

        // Must be assigned before anything calls loadAppData.
        appContext = getApplicationContext();

        // init has an empty body, so this call has no effect.
        init();
        // The database and request queue are built from the application context, so neither is
        // tied to an activity's lifetime.
        initDatabase();
        initRequestQueue();
    }
}
