/*
 * Logs a "weibo_click" event, copies Config.COPY_WEIBO to the clipboard, and shows a long snackbar
 * asking whether to follow the Weibo account. Yes is handled by WeiboFollowListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.ClipboardUtil;
import com.calrivo.tinybox.cet6.util.MessageUtil;
import com.umeng.analytics.MobclickAgent;

class WeiboClickListener implements View.OnClickListener {
    final AboutFragment owner;

    WeiboClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.context, "weibo_click");

        ClipboardUtil.copyText(owner.context, Config.COPY_WEIBO);
        MessageUtil.showSnackbarLong(view, "已复制，去关注我们的微博？", "Yes", new WeiboFollowListener(this));
    }
}
