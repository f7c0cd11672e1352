/*
 * Supplies one WordDetailFragment per word to a pager. For each position, getItem looks up the
 * word, and buildBiSentences finds its sentence record by word id and parses that record's JSON
 * into BiEntity objects. getItem then keeps at most Config.MAX_SIZE_SHOW_SENTENCE of them, taken
 * from the end of the list, and stores them on the word before the fragment is built. Both lists
 * can be replaced through the setters.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.entity.BiSentenceEntity;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.ui.WordDetailFragment;
import com.calrivo.tinybox.cet6.util.ThemeUtil;
import com.calrivo.widget.BiSentenceView;

import java.util.ArrayList;
import java.util.List;

class WordPagerAdapter extends FragmentStatePagerAdapter {
    List<WordEntity> words;
    List<BiSentenceEntity> biSentences;

    Gson gson;
    JsonParser jsonParser;

    String primaryDarkColorHex;

    public WordPagerAdapter(FragmentManager fm, Context context, List<WordEntity> words, List<BiSentenceEntity> biSentences) {
        super(fm);
        this.words = words;
        this.biSentences = biSentences;
        gson = new Gson();
        jsonParser = new JsonParser();
        // Uppercase hex of the ARGB int: 0xFF303F9F gives "FF303F9F". toHexString drops leading
        // zeros, so 0x0F303F9F gives the seven digits "F303F9F".
        primaryDarkColorHex = Integer.toHexString(ThemeUtil.getPrimaryDarkColor(context)).toUpperCase();
    }

    // The sentences of a word are stored as a JSON array at index (word id - 1).
    List<BiSentenceView.BiEntity> buildBiSentences(WordEntity word) {
        // Without sentence data every word gets null, which getItem treats as no sentences.
        if (biSentences == null) {
            return null;
        }
        List<BiSentenceView.BiEntity> result = new ArrayList<BiSentenceView.BiEntity>();
        int wordId = word.get_id();
        int count = biSentences.size();
        int index = wordId - 1;
        // Word id 1 maps to index 0. An id of 0, a negative id, or an id above the list size
        // yields null.
        if (index >= 0 && index < count) {
            BiSentenceEntity entity = biSentences.get(index);
            if (entity != null) {
                String sentence = entity.getSentence();
                if (TextUtils.isEmpty(sentence)) {
                    return null;
                }
                try {
                    JsonElement ele = jsonParser.parse(sentence);
                    // A value that is not an array, malformed JSON, or an entry Gson cannot map
                    // all end in the catch, so the word gets null rather than a partial list.
                    JsonArray bis = (ele).isJsonArray() ? (ele).getAsJsonArray() : null;
                    for(JsonElement p : bis) {
                        result.add(gson.fromJson(p, BiSentenceView.BiEntity.class));
                    }
                } catch (Exception ex) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
        // An empty JSON array gives an empty list here, not null.
        return result;
    }

    /**
     * Pages already built only see the new list after notifyDataSetChanged, which getItemPosition
     * turns into a full rebuild.
     */
    public void setWords(List<WordEntity> words) {
        this.words = words;
    }

    public void setBiSentences(List<BiSentenceEntity> biSentences) {
        this.biSentences = biSentences;
    }

    @Override
    public int getCount() {
        // Requires words to be non-null.
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        // This word object is the one held in the list, so setBi_sentence below changes it in
        // place.
        WordEntity word = words.get(position);
        List<BiSentenceView.BiEntity> sentences = buildBiSentences(word);
        List<BiSentenceView.BiEntity> shownSentences = new ArrayList<BiSentenceView.BiEntity>();
        int shownCount = 0;
        // Take the sentences from the end of the list, at most Config.MAX_SIZE_SHOW_SENTENCE of them
        if (sentences != null) {
            // With 6 sentences and a limit of 4, indices 5, 4, 3 and 2 are added in that order. A
            // limit of 0 or less adds none.
            for (int j = sentences.size() - 1; j >= 0;
                 j--) {
                if (shownCount < Config.MAX_SIZE_SHOW_SENTENCE) {
                    shownSentences.add(sentences.get(j));
                } else {
                    break;
                }
                shownCount++;
            }
        }
        // An empty list is stored when nothing was found, so the fragment never receives null from
        // here.
        word.setBi_sentence(shownSentences);
        return WordDetailFragment.newInstance(word);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged,
        // so lists swapped in by the setters reach pages that are already shown.
        return POSITION_NONE;
    }
}
