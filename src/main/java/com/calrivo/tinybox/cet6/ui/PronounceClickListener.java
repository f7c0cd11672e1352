/*
 * Speaks the word string captured when the detail screen bound its buttons, using the TtsManager
 * instance for the fragment's context.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.speech.TtsManager;

class PronounceClickListener implements View.OnClickListener {

    final WordDetailFragment fragment;
    final String word;

    PronounceClickListener(WordDetailFragment fragment, String word){
        this.fragment = fragment;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        TtsManager.getInstance(fragment.context).speak(word);
    }
}
