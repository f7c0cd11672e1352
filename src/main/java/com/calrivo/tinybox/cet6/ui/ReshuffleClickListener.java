/*
 * Handles a tap on the reshuffle bar: it advances the stored shuffle seed, resets the shuffled
 * page's saved position, shows a toast and restarts the activity.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.adapter.MainPagerAdapter;
import com.calrivo.tinybox.cet6.data.ActivityRestarter;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.util.MessageUtil;

class ReshuffleClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    final int seed;

    ReshuffleClickListener(SettingFragment fragment, int seed) {
        this.fragment = fragment;
        this.seed = seed;
    }

    @Override
    public void onClick(View view) {
        // Steps the seed by 2 modulo 48, so the default 47 becomes 1 and 46 becomes 0; it uses the
        // seed captured when the bar was bound, not a fresh read.
        int newSeed = (seed + 2) % 48;
        SettingsPrefs.setOutOfOrderSeed(fragment.context, newSeed);
        // A reset to 0 makes the reshuffled page open at its first item.
        BrowseHistory.setLastBrowse(fragment.context, OutOfOrderFragment.class.getSimpleName(), 0);
        MessageUtil.showToast(fragment.activity, "\u5df2\u91cd\u65b0\u6253\u4e71\uff0c\u8d76\u5feb\u770b\u770b\u5427~");
        ActivityRestarter.restart(fragment.activity, MainPagerAdapter.randomTitle);
    }
}
