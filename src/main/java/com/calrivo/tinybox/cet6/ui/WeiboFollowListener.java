/*
 * Snackbar action for the Weibo button: opens Config.COPY_WEIBO as a URL through IntentUtil, using
 * the context of the AboutFragment behind its WeiboClickListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.IntentUtil;

class WeiboFollowListener implements View.OnClickListener {
    final WeiboClickListener owner;

    WeiboFollowListener(WeiboClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.openUrl(owner.owner.context, Config.COPY_WEIBO);
    }
}
