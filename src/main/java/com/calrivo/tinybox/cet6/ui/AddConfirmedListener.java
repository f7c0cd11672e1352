/*
 * Snackbar action that saves the detail screen's word through WordRepository, sends the local
 * FavoriteFragment.ACTION_UPDATE_FAV broadcast so registered receivers can refresh, then shows a
 * toast.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.calrivo.tinybox.cet6.data.WordRepository;
import com.calrivo.tinybox.cet6.util.MessageUtil;

class AddConfirmedListener implements View.OnClickListener {

    final ConfirmAddListener parent;

    AddConfirmedListener(ConfirmAddListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Reaches the fragment through the ConfirmAddListener that created this action.
        WordRepository.getInstance(parent.fragment.context).saveWord(parent.fragment.word);
        Intent intent = new Intent("FavoriteFragment.ACTION_UPDATE_FAV");
        LocalBroadcastManager.getInstance(parent.fragment.context).sendBroadcast(intent);
        MessageUtil.showToast(parent.fragment.context, "添加到生词本");
    }
}
