/*
 * Tests for Config.loadOnlineConfig and for the database copy made when the application starts.
 * Online settings are JSON strings in the online_config preferences. store() writes them with
 * single quotes turned to double quotes, so the JSON can be written inline. saveDefaults and
 * restoreDefaults save and restore every public static Config field around each test, since
 * loading assigns those statics and they outlive the test.
 */
package com.calrivo.tinybox.cet6.app;

import android.app.Application;
import android.content.Context;

import com.calrivo.tinybox.cet6.db.DictionaryDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Field, Object> defaults = new HashMap<>();

    @Before
    public void saveDefaults() throws Exception {
        for (Field f : Config.class.getFields()) {
            defaults.put(f, f.get(null));
        }
    }

    @After
    public void restoreDefaults() throws Exception {
        for (Map.Entry<Field, Object> e : defaults.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    private void store(String key, String json) {
        // commit() writes synchronously, so the value is in place when loadOnlineConfig reads it
        // straight after.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, json.replace('\'', '"')).commit();
    }

    /** With no online settings stored every Config value keeps its default. */
    @Test
    public void noOnlineSettingsKeepsDefaults() throws Exception {
        // A fresh test application has no online_config entries, so loading must change nothing.
        Config.loadOnlineConfig(app);
        for (Map.Entry<Field, Object> e : defaults.entrySet()) {
            assertEquals(e.getKey().getName(), e.getValue(), e.getKey().get(null));
        }
    }

    /** The "Config" block sets every listed value; the channel block of the manifest's UMENG_CHANNEL then replaces it whole. */
    @Test
    public void generalBlockThenChannelBlockOverride() {
        store("Config", "{'MAX_SIZE_SHOW_SENTENCE':7, 'SHARE_TITLE':'t', 'SHARE_SHORT_CONTENT':'s',"
                + " 'SHARE_CONTENT':'c', 'COPY_QQ':'q', 'COPY_WEIXIN':'w', 'COPY_WEIBO':'b',"
                + " 'FLAG_SHOW_Interstitial':true, 'FLAG_SHOW_Banner':true, 'FLAG_SHOW_Icons':true,"
                + " 'FLAG_SHOW_Recommend':true, 'FLAG_SHOW_Splash':true, 'TIME_SPAN_ADD_Interstitial':11,"
                + " 'TIME_FIRST_ADD_Interstitial':22, 'TIME_MIN_SPAN_Interstitial':33}");
        // A block under an unrelated key must be ignored; SHARE_TITLE still reads t in the check
        // below.
        store("other", "{'SHARE_TITLE':'other'}");
        Config.loadOnlineConfig(app);
        assertEquals(7, Config.MAX_SIZE_SHOW_SENTENCE);
        assertEquals("t s c q w b", String.join(" ", Config.SHARE_TITLE, Config.SHARE_SHORT_CONTENT,
                Config.SHARE_CONTENT, Config.COPY_QQ, Config.COPY_WEIXIN, Config.COPY_WEIBO));
        assertTrue(Config.FLAG_SHOW_Interstitial && Config.FLAG_SHOW_Banner && Config.FLAG_SHOW_Icons
                && Config.FLAG_SHOW_Recommend && Config.FLAG_SHOW_Splash);
        assertEquals("11 22 33", Config.TIME_SPAN_ADD_Interstitial + " " + Config.TIME_FIRST_ADD_Interstitial
                + " " + Config.TIME_MIN_SPAN_Interstitial);

        // Once a block exists under the channel key it is used instead of the Config block, not
        // merged with it: fields it leaves out come back as 0, null or false, as the checks below
        // show.
        store("official", "{'SHARE_TITLE':'channel', 'FLAG_SHOW_Banner':true, 'TIME_FIRST_ADD_Interstitial':5}");
        Config.loadOnlineConfig(app);
        assertEquals("channel", Config.SHARE_TITLE);
        assertTrue(Config.FLAG_SHOW_Banner);
        assertEquals(5, Config.TIME_FIRST_ADD_Interstitial);
        // Reads 0, not the 7 set earlier, because the channel block has no such entry.
        assertEquals(0, Config.MAX_SIZE_SHOW_SENTENCE);
        assertNull(Config.COPY_QQ);
        assertFalse(Config.FLAG_SHOW_Splash);
        // FLAG_ENABLE_DEFAULT ends up true even though neither block sets it.
        assertTrue(Config.FLAG_ENABLE_DEFAULT);
    }

    /** A start keeps a db copy over 1 KB (and its wordbook) and copies the asset again over one of 1 KB. */
    @Test
    public void databaseCopyKeptAcrossStartsAndRenewedWhenTruncated() throws Exception {
        DictionaryDatabase db = DictionaryDatabase.getInstance(app);
        // A favorite is written into the copied database before the restart.
        db.markFavorite(db.findWord("abandon"));
        ((AppMe) app).onCreate();
        assertEquals(1, db.getFavoriteWords().size());

        File copy = new File(app.getFilesDir(), Config.DATABASE_NAME);
        // Cutting the file to exactly 1024 bytes makes the next start treat it as too small.
        try (RandomAccessFile f = new RandomAccessFile(copy, "rw")) {
            f.setLength(1024);
        }
        ((AppMe) app).onCreate();
        // The asset is copied back with its 61 words and no favorites, since the wordbook lived in
        // the replaced file.
        assertTrue(copy.length() > 1024);
        assertEquals(61, db.getAllWords().size());
        assertEquals(0, db.getFavoriteWords().size());
    }
}
