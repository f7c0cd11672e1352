/*
 * Speak-button handler for WordListAdapter cards. It sends the card's bound word to the
 * text-to-speech manager using the adapter's context.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.view.View;

import com.calrivo.tinybox.cet6.speech.TtsManager;

class SpeakWordClickListener implements View.OnClickListener {

    final String word;
    final WordListAdapter adapter;

    SpeakWordClickListener(WordListAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        TtsManager.getInstance(adapter.context).speak(word);
    }
}
