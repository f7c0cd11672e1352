/*
 * Stores and reads a saved position for each page in preferences, under a key built from the page
 * id; a page with nothing saved reads as 0.
 */
package com.calrivo.tinybox.cet6.data;

import android.content.Context;

import com.calrivo.tinybox.cet6.util.PrefsManager;

public class BrowseHistory {
    /**
     * 获取上次浏览保存的位置
     */
    public static int getLastBrowse(Context ctx, String pageId) {
        return PrefsManager.getInstance(ctx).getInt("LAST_BROWSE_" + pageId, 0);
    }

    public static void setLastBrowse(Context ctx, String pageId, int index) {
        PrefsManager.getInstance(ctx).putInt("LAST_BROWSE_" + pageId, index);
    }
}
