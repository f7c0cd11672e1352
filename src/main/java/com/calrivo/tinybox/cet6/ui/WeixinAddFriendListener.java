/*
 * Snackbar action for the WeChat button: launches WeChat through IntentUtil with the activity of
 * the AboutFragment behind its WeixinClickListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.util.IntentUtil;

class WeixinAddFriendListener implements View.OnClickListener {
    final WeixinClickListener owner;

    WeixinAddFriendListener(WeixinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.openWeChat(owner.owner.activity);
    }
}
