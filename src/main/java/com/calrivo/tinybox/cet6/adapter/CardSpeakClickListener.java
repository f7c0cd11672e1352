/*
 * Speak-button handler for card rows built by CircularWordAdapter. It holds the word captured when
 * the row was bound and, on each click, passes it to the shared text-to-speech manager obtained
 * through the adapter's context.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.view.View;

import com.calrivo.tinybox.cet6.speech.TtsManager;

class CardSpeakClickListener implements View.OnClickListener {

    final String word;
    final CircularWordAdapter adapter;

    CardSpeakClickListener(CircularWordAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        TtsManager.getInstance(adapter.context).speak(word);
    }
}
