/*
 * Drives the settings tab of MainActivity: the meaning and voice switches, the theme colour
 * picker, the three mode bars and the colourful switch. It checks what each choice stores in the
 * default SharedPreferences and that a change finishes the activity and starts MainActivity again
 * on the settings tab. setUp stores KEY_IS_COLORFUL as true and reloads ThemeManager and
 * ColorTheme, so each test starts colourful. setLocalHour changes the JVM's default time zone, and
 * tearDown puts the saved zone back.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.activity.MainActivity;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context ctx;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The default zone is kept so tearDown can restore it after setLocalHour replaces it.
        savedZone = TimeZone.getDefault();
        // commit() writes before returning, so ColorTheme.load below reads true.
        prefs().edit().putBoolean("KEY_IS_COLORFUL", true).commit();
        ThemeManager.getInstance(ctx).load();
        ColorTheme.getInstance(ctx).load();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private static MainActivity open(Intent intent) {
        // TestSupport.layout returns the activity it was given, so opening and laying out fit in
        // one expression.
        return TestSupport.layout(Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get());
    }

    private MainActivity openSettings() {
        return open(new Intent(ctx, MainActivity.class).putExtra("KEY_START_PAGE_NAME", "设置"));
    }

    private static Switch switchOf(MainActivity a, int barId) {
        // Every setting bar has its own switch1, so the lookup goes through the bar's id first.
        return a.findViewById(barId).findViewById(R.id.switch1);
    }

    private static Intent reopened(MainActivity a) throws InterruptedException {
        Intent next = TestSupport.awaitStartedActivity(a);
        // A changed choice must start MainActivity again, on the settings tab, and finish the
        // current one.
        assertNotNull("nothing reopened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("设置", next.getStringExtra("KEY_START_PAGE_NAME"));
        assertTrue(a.isFinishing());
        return next;
    }

    private static boolean badgeShown(MainActivity a, int barId) {
        // imageView3 is the mark on the selected mode bar.
        return a.findViewById(barId).findViewById(R.id.imageView3).getVisibility() == View.VISIBLE;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    private int storedInt(String key) {
        // -1 is returned for a key never stored, which unchangedChoiceReopensNothing relies on.
        return prefs().getInt(key, -1);
    }

    /** A switch is stored and followed by the lists; a picked theme reopens 设置 in that theme. */
    @Test
    public void switchAndThemeArePickedAndReopenOnSettings() throws Exception {
        MainActivity main = openSettings();
        Switch meaning = switchOf(main, R.id.settingBarDefaultMeaning);
        // The meaning switch starts on and the voice switch starts off; each click stores the new
        // value right away.
        assertTrue(meaning.isChecked());
        meaning.performClick();
        assertFalse(SettingsPrefs.isDefaultMeaning(ctx));
        Switch voice = switchOf(main, R.id.settingBarAutoVoice);
        assertFalse(voice.isChecked());
        voice.performClick();
        assertTrue(SettingsPrefs.isAutoVoice(ctx));

        GridView picker = main.findViewById(R.id.colorPicker);
        // Eight themes. Each icon is the drawable ThemeManager lists at that index, and only theme
        // 0, the current one, has the check mark.
        assertEquals(8, picker.getCount());
        for (int i = 0; i < 8; i++) {
            ImageView icon = picker.getChildAt(i).findViewById(R.id.icon);
            assertEquals((int) ThemeManager.getInstance(ctx).getThemeIconIds().get(i),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
            ImageView check = picker.getChildAt(i).findViewById(R.id.check_flag);
            assertEquals("check mark at " + i, i == 0, check.getDrawable() != null);
        }
        // Picking theme 3 stores 3 and reopens the activity.
        picker.performItemClick(picker.getChildAt(3), 3, 0);
        assertEquals(3, storedInt("KEY_THEME_ID"));

        MainActivity next = open(reopened(main));
        // The reopened activity uses theme 3's style, and ThemeManager reports the same style.
        assertEquals(R.style.AppTheme_Blue, next.getThemeResId());
        assertEquals(ThemeManager.getInstance(ctx).getThemeColor(), next.getThemeResId());
        assertEquals(0xFF2196F3, ((ColorDrawable) next.findViewById(R.id.toolbar).getBackground()).getColor());
        ViewPager pager = next.findViewById(R.id.viewPager);
        // The settings tab is the pager's page 5.
        assertEquals(5, pager.getCurrentItem());
        assertFalse(switchOf(next, R.id.settingBarDefaultMeaning).isChecked());
        assertTrue(switchOf(next, R.id.settingBarAutoVoice).isChecked());

        // Page 2 is the ordered list; with the meaning switch now off, each row's meaning is
        // missing or GONE.
        pager.setCurrentItem(2);
        ListView list = TestSupport.layout(next).findViewById(android.R.id.list);
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.list_item_meaaning);
            assertTrue("meaning shown in row " + i, row == null || row.getVisibility() == View.GONE);
        }
    }

    /** The three mode bars store 0, 1, 2 and reopen in the look for it; mode 2 follows the hour. */
    @Test
    public void modeBarsStoreTheModeAndReopenInItsLook() throws Exception {
        MainActivity main = openSettings();
        // Mode 0 is selected at first.
        assertTrue(badgeShown(main, R.id.settingBar));
        main.findViewById(R.id.settingBar2).performClick();
        // Bar 2 stores mode 1 and reopens in AppTheme_Default.
        assertEquals(1, storedInt("KEY_MODE"));
        MainActivity night = open(reopened(main));
        assertEquals(R.style.AppTheme_Default, night.getThemeResId());
        assertTrue(badgeShown(night, R.id.settingBar2));

        // The hour is set before the next activity is created, because the theme is chosen when
        // the activity starts.
        setLocalHour(23);
        night.findViewById(R.id.settingBar3).performClick();
        assertEquals(2, storedInt("KEY_MODE"));
        Intent autoIntent = reopened(night);
        MainActivity autoAtNight = open(autoIntent);
        // Mode 2 at 23:00 gives the same style as mode 1, and only bar 3 is marked.
        assertEquals(R.style.AppTheme_Default, autoAtNight.getThemeResId());
        assertTrue(badgeShown(autoAtNight, R.id.settingBar3));
        assertFalse(badgeShown(autoAtNight, R.id.settingBar2));
        // The same restart Intent is opened again at noon, so only the hour differs, and mode 2
        // now gives AppTheme_Indigo.
        setLocalHour(12);
        MainActivity autoAtNoon = open(autoIntent);
        assertEquals(R.style.AppTheme_Indigo, autoAtNoon.getThemeResId());

        autoAtNoon.findViewById(R.id.settingBar).performClick();
        // Bar 1 stores mode 0 and reopens with bar 1 marked.
        assertEquals(0, storedInt("KEY_MODE"));
        assertTrue(badgeShown(open(reopened(autoAtNoon)), R.id.settingBar));
    }

    /** Sets the default zone so that the local hour now is the given one. */
    private static void setLocalHour(int hour) {
        // The current UTC hour is taken from the epoch milliseconds.
        int utcHour = (int) ((System.currentTimeMillis() / 3_600_000L) % 24);
        // The offset is wrapped into -12 to 11 hours. For example, hour 23 at UTC hour 5 gives
        // floorMod(30, 24) - 12 = -6, and 5 - 6 wraps to 23.
        int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        // SimpleTimeZone takes its offset in milliseconds.
        TimeZone.setDefault(new SimpleTimeZone(offset * 3_600_000, "test"));
    }

    /** Choosing the current mode or the current theme again stores nothing and reopens nothing. */
    @Test
    public void unchangedChoiceReopensNothing() throws Exception {
        MainActivity main = openSettings();
        // Bar 1 is the current mode 0 and theme 0 is the current theme, so neither choice is a
        // change.
        main.findViewById(R.id.settingBar).performClick();
        GridView picker = main.findViewById(R.id.colorPicker);
        picker.performItemClick(picker.getChildAt(0), 0, 0);
        TestSupport.idle();
        // No activity was started and the current one is not finishing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        // Both keys still read -1, so nothing was stored.
        assertEquals(-1, storedInt("KEY_MODE"));
        assertEquals(-1, storedInt("KEY_THEME_ID"));
    }

    /** Turning 内容多种颜色 off stores it, reopens on 设置 and gives every letter one value. */
    @Test
    public void colourfulSwitchOffGivesOneColour() throws Exception {
        ColorTheme colors = ColorTheme.getInstance(ctx);
        // With colourful on, letters get different colours.
        assertTrue(colors.getColor('a') != colors.getColor('b'));
        MainActivity main = openSettings();
        Switch colourful = switchOf(main, R.id.settingBarColorful);
        assertTrue(colourful.isChecked());
        colourful.performClick();
        assertFalse(prefs().getBoolean("KEY_IS_COLORFUL", true));
        MainActivity next = open(reopened(main));
        assertFalse(switchOf(next, R.id.settingBarColorful).isChecked());

        // ColorTheme holds what it loaded, so it is loaded again to pick up the stored false.
        colors.load();
        Set<Integer> values = new HashSet<>();
        // 'A' to 'z' also covers the six characters between 'Z' and 'a'; all of them must share
        // one colour.
        for (char c = 'A'; c <= 'z'; c++) {
            values.add(colors.getColor(c));
        }
        assertEquals(1, values.size());
        // Turning the switch back on stores true and also reopens the settings tab.
        switchOf(next, R.id.settingBarColorful).performClick();
        assertTrue(prefs().getBoolean("KEY_IS_COLORFUL", false));
        reopened(next);
    }
}
