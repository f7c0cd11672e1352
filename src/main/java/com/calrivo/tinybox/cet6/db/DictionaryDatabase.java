/*
 * Wraps the bundled dictionary. init copies an SQLite file and a native library out of the APK
 * assets into app storage, then opens the copied database through FinalDb. After that, every
 * lookup, listing and favorite toggle goes through the one FinalDb handle. A single shared
 * instance keeps the last Context given to getInstance, and init must run before any query method,
 * because database stays null until initDatabase runs.
 */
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

    public static final String databaseAssetName = Config.DATABASE_NAME;
    public static final String soLibraryAssetName =  Config.SO_LIBRARY_NAME;

    private Context context;
    private FinalDb database;

    String filesDirPath = "";
    String databaseFilePath = "";

    private DictionaryDatabase(){
    }

    /**
     * Created eagerly; getInstance only swaps in the latest Context, so all callers share the same
     * database handle and paths.
     */
    private static DictionaryDatabase instance = new DictionaryDatabase();

    public static DictionaryDatabase getInstance(Context context){
        instance.context = context;
        return instance;
    }


    private void copyDatabaseAsset()
    {
        File df = context.getFilesDir();
        // The paths are set before the existence check, so initDatabase gets filesDirPath even
        // when no copy is needed.
        filesDirPath = df.getAbsolutePath();
        databaseFilePath = df.getAbsolutePath() + File.separator + databaseAssetName;
        File f = new File(databaseFilePath);
        // Copies only when the target is absent or at most 1024 bytes, so a file copied on an
        // earlier launch is kept and a tiny or empty leftover is overwritten.
        if (f == null || !f.exists() || f.length() <= 1024) {
            try (OutputStream myOutput = new FileOutputStream(databaseFilePath);
                 InputStream myInput = context.getAssets().open(databaseAssetName)) {
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, which ends the loop; each write uses only the
                // bytes actually read, so a short final chunk is not padded.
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
                // Removing the partial file makes the size check retry the copy on the next init.
                f.delete();
            }
        }
    }

    private void copySoLibraryAsset()
    {
        // getDir places the library in the app's private app_databases directory, apart from the
        // database file in getFilesDir.
        File df = context.getDir("databases", Context.MODE_PRIVATE);
        File f = new File(df.getAbsolutePath() + File.separator + soLibraryAssetName);
        if (f == null || !f.exists() || f.length() <= 1024) {
            try (OutputStream myOutput = new FileOutputStream(f);
                 InputStream myInput = context.getAssets().open(soLibraryAssetName)) {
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
        // Opens the copied file by directory and asset name with the boolean false, version 1 and
        // the no-op upgrade listener; it needs filesDirPath from copyDatabaseAsset.
        database = FinalDb
                .create(context, filesDirPath, databaseAssetName,false, 1, new DbUpgradeListener(this));
    }

    /**
     * Returns the first row whose word column equals the argument, or null when none match. For
     * example, O'Neil is queried as word='O''Neil', and a null argument is searched as the text
     * null.
     */
    public WordEntity findWord(String word){
        // escape single quotes so the word stays inside the SQL literal
        List<WordEntity> words = database.findAllByWhere(WordEntity.class, " word='" + String.valueOf(word).replace("'", "''") + "'");
        if(words != null && words.size() > 0){
            return words.get(0);
        }
        return null;
    }

    public String getSentenceById(int id){
        // Looks up the sentence row by the same id the caller passes; LoadBiSentencesTask passes a
        // word's _id, so word and sentence rows are paired by id.
        BiSentenceEntity sentenceEntity = database.findById(id, BiSentenceEntity.class);
        return sentenceEntity.getSentence();
    }

    /**
     * Order matters: the copy puts the file in place and sets filesDirPath before FinalDb opens
     * it.
     */
    public void init(){
        copyDatabaseAsset();
        copySoLibraryAsset();
        initDatabase();
    }

    /**
     * Sets status 1 with the current time in milliseconds, then writes the whole entity back
     * through FinalDb.update.
     */
    public void markFavorite(WordEntity word){
        word.setFav_status(1);
        word.setFav_ts(System.currentTimeMillis());
        database.update(word);
    }

    public List<WordEntity> getAllWords()
    {
        return database.findAll(WordEntity.class);
    }


    /**
     * Resets both favorite fields to 0, so getFavoriteWords no longer returns this row.
     */
    public void unmarkFavorite(WordEntity word){
        word.setFav_status(0);
        word.setFav_ts(0);
        database.update(word);
    }

    public List<WordEntity> getFavoriteWords(){
        // Selects rows with fav_status 1; the empty third argument goes to FinalDb as the order
        // clause.
        return database.findAllByWhere(WordEntity.class, " fav_status = 1 ", "");
    }

    public List<BiSentenceEntity> getAllSentences(){
        return database.findAll(BiSentenceEntity.class);
    }
}
