package com.calrivo.tinybox.cet6.data;

import android.app.Activity;
import android.content.Intent;

import com.calrivo.tinybox.cet6.activity.MainActivity;

/**
 * Reopens the main screen, so a new theme or setting takes effect, on the tab with the given
 * title.
 */
public class ActivityRestarter {
    public static void restart(Activity activity, String pageName) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("KEY_START_PAGE_NAME", pageName);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }
}
