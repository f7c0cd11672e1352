package com.calrivo.tinybox.cet6.activity;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

/**
 * Records each tab the user turns to as an analytics event named after its title.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MobclickAgent.onEvent(activity.context, activity.tabTitles.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
