package com.calrivo.tinybox.cet6.ui;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    UpdateClickListener(AboutFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        com.umeng.a.b.a(fragment.context, "update");
        fragment.checkForUpdate();
    }
}
