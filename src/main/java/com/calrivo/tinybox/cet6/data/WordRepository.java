/*
 * Reads and stores favorite words by delegating to the dictionary database, through a shared
 * singleton whose context is replaced on each getInstance call.
 */
package com.calrivo.tinybox.cet6.data;

import android.content.Context;

import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.entity.WordEntity;

import java.util.List;

public class WordRepository {
    private Context context;
    private static WordRepository instance = new WordRepository();

    private WordRepository() {
    }

    public static WordRepository getInstance(Context ctx) {
        instance.context = ctx;
        return instance;
    }

    public List<WordEntity> getWords() {
        return DictionaryDatabase.getInstance(context).getFavoriteWords();
    }

    /**
     * Passes the word to the database's favorite marking; this class keeps no state of its own.
     */
    public void saveWord(WordEntity word) {
        DictionaryDatabase.getInstance(context).markFavorite(word);
    }
}
