/*
 * Loads every dictionary word into memory, groups the words by the uppercase first letter of the
 * trimmed word into 26 lists, and builds a summary for each letter for an alphabet index. The
 * singleton is shared by all callers; getInstance replaces its context on each call, and reload
 * uses that context to query the database. The getters reload on first use when their data is
 * empty, and reload runs indexWords before buildLetterIndex because the summary reads the grouped
 * lists. The volatile ready flag is false while a reload runs.
 */
package com.calrivo.tinybox.cet6.data;

import android.content.Context;

import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.entity.LetterIndexEntity;
import com.calrivo.tinybox.cet6.entity.WordEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordIndex {
    private List<WordEntity> words = new ArrayList<>();
    private List<LetterIndexEntity> letterIndex = new ArrayList<>();
    /**
     * Each reload puts new lists into this map, so a list handed out earlier keeps its old
     * contents, while words and letterIndex are cleared and refilled in place.
     */
    private Map<Character, List<WordEntity>> wordsByLetter = new HashMap<>();
    private Context context;
    private static WordIndex instance = new WordIndex();

    Object lock = new Object();
    public volatile boolean ready = false;

    private WordIndex() {
        for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
            wordsByLetter.put("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i), new ArrayList<WordEntity>());
        }
    }

    public static WordIndex getInstance(Context ctx) {
        instance.context = ctx;
        return instance;
    }


    /**
     * 查询所有单词
     * 根据单词首字母分类缓存
     */
    private void indexWords() {
        words.clear();
        words.addAll(DictionaryDatabase.getInstance(context).getAllWords());

        for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
            Character key = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
            List<WordEntity> entities = new ArrayList<>();
            wordsByLetter.put(key, entities);
        }
        Character firstLetter;
        List<WordEntity> list;
        for (WordEntity entity : words) {
            // Upper-casing files both 'apple' and 'Apple' under key 'A'.
            firstLetter = Character.toUpperCase(entity.getWord().trim().charAt(0));
            list = wordsByLetter.get(firstLetter);
            list.add(entity);
        }
    }

    /**
     * 根据缓存单词生成字母表索引据
     */
    private void buildLetterIndex() {
        letterIndex.clear();
        LetterIndexEntity entity;
        List<WordEntity> listFirstLetter;
        List<String> listShowWord;
        int lastIndex;
        int wordSize;
        int wordCount = words.size();
        int sizeShow;
        for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
            char firstLetter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
            listShowWord = new ArrayList<>();
            listFirstLetter = wordsByLetter.get(firstLetter);
            wordSize = listFirstLetter.size();
            // 例如内容为("a","abate","able",...,"ability"，"...","ablize")
            sizeShow = (int) (wordSize * 1.0f / wordCount * 100.0);
            // The count is clamped to at least 1 and at most the letter's own count, so a letter
            // with no words gets 0 and its list is just "..." with no last word.
            if (sizeShow < 1) {
                sizeShow = 1;
            }
            if (sizeShow > wordSize) {
                sizeShow = wordSize;
            }
            for (int j = 0; j < sizeShow; j++) {
                listShowWord.add(listFirstLetter.get(j).getWord());
            }
            listShowWord.add("...");
            if ((lastIndex = wordSize - 1) >= 0) {
                listShowWord.add(listFirstLetter.get(lastIndex).getWord());
            }
            entity = new LetterIndexEntity();
            entity.setFirstLetter(firstLetter);
            entity.setWordSize(wordSize);
            entity.setListShowWord(listShowWord);
            letterIndex.add(entity);
        }
    }


    public List<WordEntity> getWordsStartingWith(Character firstLetter) {
        if (wordsByLetter == null || wordsByLetter.size() == 0) {
            reload();
        }
        return wordsByLetter.get(firstLetter);
    }

    public void reload() {
        ready = false;
        indexWords();
        buildLetterIndex();
        ready = true;
    }

    public List<LetterIndexEntity> getLetterIndex() {
        if (letterIndex == null || letterIndex.size() == 0) {
            reload();
        }
        return letterIndex;
    }

    public List<WordEntity> getWordList() {
        if (words == null || words.size() == 0) {
            reload();
        }
        return words;
    }


    public int getWordCount() {
        if (words == null || words.size() == 0) {
            reload();
        }
        return words.size();
    }

    /**
     * Copies the word strings into a new list, in the same order as getWordList, so changing the
     * copy leaves the index untouched.
     */
    public List<String> getAllWordStrings() {
        if (words == null || words.size() == 0) {
            reload();
        }
        List<String> res = new ArrayList<>();
        WordEntity entity;
        for (int i = 0; i < words.size(); i++) {
            entity = words.get(i);
            res.add(entity.getWord());
        }
        return res;
    }
}
