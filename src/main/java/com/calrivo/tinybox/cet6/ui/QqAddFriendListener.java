/*
 * Snackbar action for the QQ button: opens a QQ chat for Config.COPY_QQ, using the activity of the
 * AboutFragment reached through its QqClickListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.IntentUtil;

class QqAddFriendListener implements View.OnClickListener {
    final QqClickListener owner;

    QqAddFriendListener(QqClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.openQqChat(owner.owner.activity, Config.COPY_QQ);
    }
}
