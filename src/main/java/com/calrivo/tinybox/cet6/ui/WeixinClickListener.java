/*
 * Logs a "weixin_click" event, copies Config.COPY_WEIXIN to the clipboard, and shows a long
 * snackbar asking whether to add the WeChat friend. Yes is handled by WeixinAddFriendListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.ClipboardUtil;
import com.calrivo.tinybox.cet6.util.MessageUtil;
import com.umeng.analytics.MobclickAgent;

class WeixinClickListener implements View.OnClickListener {
    final AboutFragment owner;

    WeixinClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.context, "weixin_click");

        ClipboardUtil.copyText(owner.context, Config.COPY_WEIXIN);
        MessageUtil.showSnackbarLong(view, "已复制，去添加微信好友？", "Yes", new WeixinAddFriendListener(this));
    }
}
