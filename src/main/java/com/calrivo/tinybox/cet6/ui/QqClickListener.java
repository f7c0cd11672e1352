/*
 * Logs a "qq_click" event, copies Config.COPY_QQ to the clipboard, and shows a long snackbar
 * saying it was copied and asking whether to add the QQ friend. Its Yes action runs
 * QqAddFriendListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.ClipboardUtil;
import com.calrivo.tinybox.cet6.util.MessageUtil;
import com.umeng.analytics.MobclickAgent;

class QqClickListener implements View.OnClickListener {
    final AboutFragment owner;

    QqClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.context, "qq_click");

        ClipboardUtil.copyText(owner.context, Config.COPY_QQ);
        MessageUtil.showSnackbarLong(view, "已复制，去添加QQ好友？", "Yes", new QqAddFriendListener(this));
    }
}
