/*
 * Saves the detail fragment's word at once, with no confirmation, then sends the same local
 * FavoriteFragment.ACTION_UPDATE_FAV broadcast and toast as AddConfirmedListener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.calrivo.tinybox.cet6.data.WordRepository;
import com.calrivo.tinybox.cet6.util.MessageUtil;

class AddToWordbookListener implements View.OnClickListener {

    final WordDetailFragment fragment;

    AddToWordbookListener(WordDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WordRepository.getInstance(fragment.context).saveWord(fragment.word);
        // The action string must match the one a receiver registers for, or that receiver never
        // gets the update.
        Intent intent = new Intent("FavoriteFragment.ACTION_UPDATE_FAV");
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
        MessageUtil.showToast(fragment.context, "添加到生词本");
    }
}
