package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.a_2;

class FeedbackClickListener implements View.OnClickListener {
    final AboutFragment owner;

    FeedbackClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The analytics event is recorded before a_2 is built and d() is called.
        MobclickAgent.onEvent(owner.context, "feedback");
        a_2 fba = new a_2(owner.context);
        fba.d();
    }
}
