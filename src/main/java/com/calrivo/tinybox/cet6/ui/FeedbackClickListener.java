/*
 * Records a "feedback" analytics event with MobclickAgent, then opens the feedback screen through
 * a FeedbackAgent built on the about fragment's context.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {
    final AboutFragment owner;

    FeedbackClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.context, "feedback");
        FeedbackAgent fba = new FeedbackAgent(owner.context);
        fba.startFeedbackActivity();
    }
}
