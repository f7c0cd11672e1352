package com.calrivo.tinybox.cet6.db;

import android.content.Context;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.entity.BiSentenceEntity;
import com.calrivo.tinybox.cet6.entity.WordEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class DictionaryDatabase {

    public static final String sentenceAssetName = Config.DATABASE_NAME;
    public static final String wordAssetName =  Config.SO_LIBRARY_NAME;

    private Context context;
    private FinalDb database;

    String filesDirPath = "";
    String sentenceFilePath = "";

    private DictionaryDatabase(){
    }

    private static DictionaryDatabase instance = new DictionaryDatabase();

    public static DictionaryDatabase getInstance(Context context){
        instance.context = context;
        return instance;
    }


    private void copySentenceAsset()
    {
        File df = context.getFilesDir();
        filesDirPath = df.getAbsolutePath();
        sentenceFilePath = df.getAbsolutePath() + File.separator + sentenceAssetName;
        File f = new File(sentenceFilePath);
        if (f == null || !f.exists() || f.length() <= 1024) {
            try (OutputStream myOutput = new FileOutputStream(sentenceFilePath);
                 InputStream myInput = context.getAssets().open(sentenceAssetName)) {
                byte[] buffer = new byte[1024];
                int length = myInput.read(buffer);
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }

                myOutput.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }
        }
    }

    private void copyWordAsset()
    {
        File df = context.getDir("databases", 0);
        File f = new File(df.getAbsolutePath() + File.separator + wordAssetName);
        if (f == null || !f.exists() || f.length() <= 1024) {
            try (OutputStream myOutput = new FileOutputStream(f);
                 InputStream myInput = context.getAssets().open(wordAssetName)) {
                byte[] buffer = new byte[1024];
                int length = myInput.read(buffer);
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }

                myOutput.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }
        }
    }

    private void initDatabase()
    {
        database = FinalDb
                .create(context, filesDirPath, sentenceAssetName,false, 1, new DbUpgradeListener(this));
    }

    public WordEntity findWord(String word){
        // escape single quotes so the word stays inside the SQL literal
        List<WordEntity> words = database.findAllByWhere(WordEntity.class, " word='" + String.valueOf(word).replace("'", "''") + "'");
        if(words != null && words.size() > 0){
            return words.get(0);
        }
        return null;
    }

    public String getSentenceById(int id){
        BiSentenceEntity sentenceEntity = database.findById(id, BiSentenceEntity.class);
        return sentenceEntity.getSentence();
    }

    public void init(){
        copySentenceAsset();
        copyWordAsset();
        initDatabase();
    }

    public void markFavorite(WordEntity word){
        word.setFav_status(1);
        word.setFav_ts(System.currentTimeMillis());
        database.update(word);
    }

    public List<WordEntity> getAllWords()
    {
        return database.findAll(WordEntity.class);
    }


    public void unmarkFavorite(WordEntity word){
        word.setFav_status(0);
        word.setFav_ts(0);
        database.update(word);
    }

    public List<WordEntity> getFavoriteWords(){
        List<WordEntity> words = database.findAllByWhere(WordEntity.class, " fav_status = 1 ", "");
        return words;
    }

    public List<BiSentenceEntity> getAllSentences(){
        List<BiSentenceEntity> sentences = database.findAll(BiSentenceEntity.class);
        return sentences;
    }
}
