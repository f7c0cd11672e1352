/*
 * Opens WebActivity for the word captured at construction, with KEY_ONLINE set to 1; the local and
 * third listeners are the same except they pass 0 and 2.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Intent;
import android.view.View;

import com.calrivo.tinybox.cet6.activity.WebActivity;

class OnlineDictClickListener implements View.OnClickListener {

    final WordDetailFragment fragment;
    final String word;

    OnlineDictClickListener(WordDetailFragment fragment, String word){
        this.fragment = fragment;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, WebActivity.class);
        intent.putExtra("KEY_ONLINE", 1);
        intent.putExtra("KEY_WORD", word);
        fragment.startActivity(intent);
    }
}
