/*
 * Speaks a tapped example sentence: the list position picks an entry from the word's bilingual
 * sentences, and its getF text, with bold and italic markup removed by HtmlUtil, goes to
 * TtsManager.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calrivo.tinybox.cet6.speech.TtsManager;
import com.calrivo.tinybox.cet6.util.HtmlUtil;
import com.calrivo.widget.BiSentenceView;

import java.util.List;

class BiSentenceItemClickListener implements AdapterView.OnItemClickListener {

    final WordDetailFragment fragment;

    BiSentenceItemClickListener(WordDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        List<BiSentenceView.BiEntity> list = fragment.word.getBi_sentence();
        // Guards against a null list, which stays null until LoadBiSentencesTask stores a
        // non-empty result, and against out-of-range positions.
        if(list != null && position >=0 && position < list.size()) {
            BiSentenceView.BiEntity entity = list.get(position);
            if(entity != null){
                String txt = HtmlUtil.stripBoldItalic(entity.getF());
                TtsManager.getInstance(fragment.context).speak(txt);
            }
        }
    }
}
