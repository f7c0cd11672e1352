/*
 * Robolectric tests that drive the app's start path: the splash started as the launcher would, the
 * main screen it hands on to, the main screen's tabs, back handling, theme choice and ad setup.
 * setUp saves every public static Config field, the default time zone and
 * MainActivity.lastShownTime. tearDown writes them all back and clears the ThemeManager
 * singleton's loaded flag, so a change made by one test is not seen by the next test in the same
 * JVM. launch() is the shared entry for the two splash tests. tabs() and assertListsShippedWords
 * are checks reused on a built MainActivity.
 */
package com.calrivo.tinybox.cet6.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.tinybox.cet6.ui.OrderFragment;
import com.calrivo.tinybox.cet6.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The Robolectric application for the current test; the preferences, database and singletons
     * the activities read are all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Config values captured before each test, keyed by reflected field, so tearDown can undo
     * tests that assign flags or load online config.
     */
    private final Map<Field, Object> config = new HashMap<>();
    private TimeZone zone;
    /**
     * Set by launch(): launchMillis runs from building the splash to getting its next intent, and
     * afterCreateMillis covers only the part after setup() returned.
     */
    private long launchMillis, afterCreateMillis;

    @Before
    public void setUp() throws Exception {
        // getFields() yields only public fields, and f.get(null) needs each of them to be static;
        // an instance field would throw NullPointerException here.
        for (Field f : Config.class.getFields()) {
            config.put(f, f.get(null));
        }
        zone = TimeZone.getDefault();
        // Zeroed before and after each test so a value left by one MainActivity does not carry
        // into the next test.
        MainActivity.lastShownTime = 0;
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        MainActivity.lastShownTime = 0;
        for (Field f : config.keySet()) {
            f.set(null, config.get(f));
        }
        // Clears the loaded flag on the ThemeManager singleton, which outlives each test, after
        // themeOf and the other tests have called load().
        ThemeManager.getInstance(app).loaded = false;
    }

    /** Starts the splash as the launcher does and returns the intent it hands on, timing the wait. */
    private Intent launch() throws InterruptedException {
        // ACTION_MAIN plus CATEGORY_LAUNCHER is the intent a home screen sends, so the splash sees
        // the same start it gets on a real launch.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        long start = System.nanoTime();
        // setup() drives the activity through create, start and resume, so the splash's own timing
        // begins here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        long created = System.nanoTime();
        // Both durations are taken after this returns, so they include however long the helper
        // waits for the splash to hand on.
        Intent next = TestSupport.awaitStartedActivity(splash);
        launchMillis = (System.nanoTime() - start) / 1_000_000;
        afterCreateMillis = (System.nanoTime() - created) / 1_000_000;
        assertNotNull(next);
        // The splash must go on to MainActivity and finish itself, which keeps it out of the back
        // stack.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    private static TabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.tabs);
    }

    /** Asserts the 顺序记忆 list starts with the first words of the shipped data, abandon first. */
    private void assertListsShippedWords(MainActivity main) {
        // Walks every attached fragment and keeps the list of the last OrderFragment found. If
        // there is none, list stays null and the size check below fails with a
        // NullPointerException.
        ListView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            list = f instanceof OrderFragment ? (ListView) f.getView().findViewById(android.R.id.list) : list;
        }
        // The expected words come straight from the database, so the check follows the shipped
        // data and pins only that "abandon" leads it.
        List<WordEntity> words = DictionaryDatabase.getInstance(app).getAllWords();
        assertEquals("abandon", words.get(0).getWord());
        // A ListView only has children for rows it has laid out, so at least three rows must be on
        // screen for the loop below.
        assertTrue(list.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            TextView word = list.getChildAt(i).findViewById(R.id.list_item_word);
            assertEquals(words.get(i).getWord(), word.getText().toString());
        }
    }

    /** The launcher start waits ~4 s on the splash, then the main screen shows its title, six tabs on 顺序记忆 and the words. */
    @Test
    public void launcherStartShowsMainScreenWithOrderedWords() throws Exception {
        Intent next = launch();
        // A launch shorter than 3500 ms would mean the splash skipped its wait.
        assertTrue(launchMillis + " ms", launchMillis >= 3500);
        // visible() attaches the window so the toolbar, tab strip and list are laid out and have
        // children to read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        TestSupport.idle();
        assertEquals(app.getString(R.string.app_name), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = tabs(main);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        }
        // This order fixes the indices used elsewhere: 0 is 关于, 2 is 顺序记忆 and 5 is 设置.
        assertArrayEquals(new String[]{"关于", "乱序记忆", "顺序记忆", "索引表", "生词本", "设置"}, titles);
        assertEquals("顺序记忆", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertListsShippedWords(main);
    }

    /** With FLAG_SHOW_Splash on in the stored online config, the failing splash ad opens the main screen before 4 s. */
    @Test
    public void splashAdFromOnlineConfigJumpsToMainAtOnce() throws Exception {
        // commit() writes synchronously, so the block is stored before launch() starts the splash.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
                .putString("Config", "{\"FLAG_SHOW_Splash\":true}").commit();
        launch();
        // Shows the splash loaded the stored block into Config during launch.
        assertTrue(Config.FLAG_SHOW_Splash);
        // The splash logs onAdFailed under the RSplashActivity tag when its ad fails; the timing
        // check below then shows that the failure sent it on early.
        assertTrue(ShadowLog.getLogsForTag("RSplashActivity").stream().anyMatch(l -> "onAdFailed".equals(l.msg)));
        // Only time after setup() counts here; staying under 3900 ms means the splash did not sit
        // out its full delay.
        assertTrue(afterCreateMillis + " ms", afterCreateMillis < 3900);
    }

    /** KEY_START_PAGE_NAME opens the tab of that title; an unknown title keeps 顺序记忆. */
    @Test
    public void startTabFollowsStartPageName() {
        // Each pair is a tab title and its expected index; 没有 matches no tab and must fall back to
        // 2.
        for (String[] c : new String[][]{{"设置", "5"}, {"关于", "0"}, {"没有", "2"}}) {
            Intent intent = new Intent(app, MainActivity.class).putExtra("KEY_START_PAGE_NAME", c[0]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            TestSupport.idle();
            int index = Integer.parseInt(c[1]);
            // The title is the assertion message, so a failure names the case.
            assertEquals(c[0], index, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            // For each case, the selected tab must be the same as the pager page.
            assertEquals(c[0], index, tabs(main).getSelectedTabPosition());
        }
    }

    /** The first back only toasts; a second one within a second closes the screen and shuts TTS down. */
    @Test
    public void doubleBackWithinASecondExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 1200 ms is past the one-second window, so the next press counts as a first press again
        // and shows a second toast instead of exiting.
        Thread.sleep(1200);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // This press comes straight after the last one, inside the window, so it exits without a
        // third toast.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // Exiting also shuts down the last TextToSpeech instance created.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    /**
     * Sets a default time zone in which the local hour is localHour, stores the theme id and mode,
     * reloads ThemeManager and returns the theme that a freshly created MainActivity applied.
     */
    private int themeOf(int themeId, int mode, int localHour) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Hours from UTC to the wanted local hour, folded into 0..23 even when the difference is
        // negative; at UTC 20 with localHour 2: (2-20)%24 = -18, then +24 = 6, then %24 = 6.
        int offset = ((localHour - utc) % 24 + 24) % 24;
        // Offsets above 12 become negative so the zone stays within -11..+12; localHour 14 at UTC
        // 0 gives 14, then -10.
        offset = offset > 12 ? offset - 24 : offset;
        // %+03d always writes a sign and two digits, giving names such as GMT+06:00 or GMT-10:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        PrefsManager.getInstance(app).putInt("KEY_THEME_ID", themeId);
        PrefsManager.getInstance(app).putInt("KEY_MODE", mode);
        // load() runs after both values are written so the activity created next sees the new id
        // and mode.
        ThemeManager.getInstance(app).load();
        // Only create() is run, since the theme is chosen at creation.
        return shadowOf(Robolectric.buildActivity(MainActivity.class).create().get()).callGetThemeResId();
    }

    /** The stored id picks one of the eight styles; mode 1 always, mode 2 only at night, gives the default style. */
    @Test
    public void themeFollowsStoredIdAndMode() {
        // The array index is the stored theme id; for example id 4 maps to Green.
        int[] styles = {R.style.AppTheme_Indigo, R.style.AppTheme_Teal, R.style.AppTheme_Red, R.style.AppTheme_Blue,
                R.style.AppTheme_Green, R.style.AppTheme_Orange, R.style.AppTheme_Purple, R.style.AppTheme_Brown};
        for (int id = 0; id < styles.length; id++) {
            // Local hour 2 is night, yet mode 0 still gives the stored style, so mode 0 ignores
            // the time of day.
            assertEquals("theme " + id, styles[id], themeOf(id, 0, 2));
        }
        // Mode 1 gives Default even at 14:00; mode 2 gives Default at 2:00 but the stored Green at
        // 14:00.
        assertEquals(R.style.AppTheme_Default, themeOf(4, 1, 14));
        assertEquals(R.style.AppTheme_Default, themeOf(4, 2, 2));
        assertEquals(R.style.AppTheme_Green, themeOf(4, 2, 14));
    }

    private static long failedInterstitialLoads() {
        // Counts entries from all tags whose message is exactly this text, one for each failed
        // interstitial load.
        return ShadowLog.getLogs().stream().filter(l -> "onAdFailed no ad service".equals(l.msg)).count();
    }

    /** No ad object by default; with the flags on the ads are built, reloaded on schedule, and the main screen works. */
    @Test
    public void adsOnlyWithFlagsAndMainScreenSurvivesThem() {
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the main looper past the first-interstitial delay would run any scheduled
        // load; with the flags at their defaults, no ad object is built.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.TIME_FIRST_ADD_Interstitial + 100));
        assertNull(plain.interstitialAd);
        assertNull(plain.recommendAd);

        // These static assignments are undone by tearDown.
        Config.FLAG_SHOW_Interstitial = Config.FLAG_SHOW_Banner = true;
        Config.FLAG_SHOW_Icons = Config.FLAG_SHOW_Recommend = true;
        MainActivity.lastShownTime = 0;
        // Starts on the 关于 tab; the word list is checked only after selecting tab 2 below.
        Intent intent = new Intent(app, MainActivity.class).putExtra("KEY_START_PAGE_NAME", "关于");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        MainActivity main = controller.get();
        TestSupport.idle();
        assertNotNull(main.interstitialAd);
        assertNotNull(main.recommendAd);
        // Clearing the log first makes the count cover only the delay that follows.
        ShadowLog.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.TIME_FIRST_ADD_Interstitial + 100));
        // Exactly one failed load in the first window shows the first interstitial load ran once.
        assertEquals(1, failedInterstitialLoads());

        tabs(main).getTabAt(2).select();
        TestSupport.idle();
        assertListsShippedWords(main);
        // Running pause, stop and destroy checks that the activity shuts down without throwing
        // while the ads exist.
        controller.pause().stop().destroy();
    }
}
