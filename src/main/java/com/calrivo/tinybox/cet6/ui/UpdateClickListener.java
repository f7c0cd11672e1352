/*
 * Update bar handler: logs an update analytics event, then asks the About fragment to run its
 * update check.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class UpdateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    UpdateClickListener(AboutFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.context, "update");
        fragment.checkForUpdate();
    }
}
