/*
 * Reads all sentences from DictionaryDatabase on a background thread into
 * DetailActivity.sentences. Back on the main thread, it passes them to the pager adapter and
 * refreshes it. The AsyncTask overrides only delegate to two package-private helpers.
 */
package com.calrivo.tinybox.cet6.activity;

import android.os.AsyncTask;

import com.calrivo.tinybox.cet6.db.DictionaryDatabase;

class LoadSentencesTask extends AsyncTask<Void, Void, Void> {
    final DetailActivity activity;

    LoadSentencesTask(DetailActivity activity) {
        this.activity = activity;
    }

    Void loadInBackground(Void... params) {
        activity.sentences = DictionaryDatabase.getInstance(activity.context).getAllSentences();
        return null;
    }

    void showLoaded(Void aVoid) {
        super.onPostExecute(aVoid);

        // Needs the adapter to exist. DetailActivity.onCreate builds it right after it starts this
        // task.
        activity.adapter.setBiSentences(activity.sentences);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showLoaded(aVoid);
    }
}
