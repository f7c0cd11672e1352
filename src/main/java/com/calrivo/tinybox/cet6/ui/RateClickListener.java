/*
 * Rating bar handler on the About screen: logs a rating analytics event, then passes the
 * fragment's activity to IntentUtil.openMarket.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.util.IntentUtil;
import com.umeng.analytics.MobclickAgent;

class RateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    RateClickListener(AboutFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.context, "rating");
        IntentUtil.openMarket(fragment.activity);
    }
}
