/*
 * Loads example sentences for the detail screen. doInBackground reads the raw sentence text stored
 * under the word's id, parses it with BiSentenceParser and keeps a capped number of entries.
 * onPostExecute runs on the UI thread, stores the entries on the word and refreshes the sentence
 * view.
 */
package com.calrivo.tinybox.cet6.ui;

import android.os.AsyncTask;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.data.BiSentenceParser;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.widget.BiSentenceView;

import java.util.ArrayList;
import java.util.List;

class LoadBiSentencesTask extends AsyncTask<Void, Void, Object> {

    final WordDetailFragment fragment;

    LoadBiSentencesTask(WordDetailFragment fragment){
        this.fragment = fragment;
    }

    protected Object loadBiSentences(Void... voids){
        DictionaryDatabase dictionaryDatabase = DictionaryDatabase.getInstance(fragment.context);
        String sentenceText = dictionaryDatabase.getSentenceById(fragment.word.get_id());
        List<BiSentenceView.BiEntity> parsedSentences = BiSentenceParser.parseBiSentences(sentenceText);
        List<BiSentenceView.BiEntity> entities = new ArrayList<BiSentenceView.BiEntity>();
        if(parsedSentences != null) {
            // Walking from the end reverses the order; for example, with 5 parsed entries and a
            // cap of 3, entries 4, 3 and 2 are kept in that order.
            for (int i = parsedSentences.size() - 1, maxCounter = 0; i >= 0 && maxCounter < Config.MAX_SIZE_SHOW_SENTENCE; i--, maxCounter++) {
                //take at most Config.MAX_SIZE_SHOW_SENTENCE sentences, starting from the last one
                entities.add(parsedSentences.get(i));
            }
        }
        // Returns an empty list, not null, when parsing yields nothing.
        return entities;
    }

    @Override
    protected Object doInBackground(Void... objects) {
        return loadBiSentences(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        List<BiSentenceView.BiEntity> entities = (List<BiSentenceView.BiEntity>)o;
        // An empty result leaves the word's list null, so the next onResume starts another load.
        if(entities != null && entities.size() > 0){
            fragment.word.setBi_sentence(entities);
            fragment.biSentenceView.setEntries(fragment.word.getBi_sentence(), fragment.word.getWord());
        }
    }
}
