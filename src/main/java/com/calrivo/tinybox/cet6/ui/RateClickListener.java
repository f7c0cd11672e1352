package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.util.IntentUtil;

class RateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    RateClickListener(AboutFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        com.umeng.a.b.a(fragment.context, "rating");
        IntentUtil.openMarket(fragment.activity);
    }
}
