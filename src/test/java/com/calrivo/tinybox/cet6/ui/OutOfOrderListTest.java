/*
 * Drives the shuffled-list tab. Its rows are WordIndex's word strings shuffled with
 * java.util.Random and a seed: 47 when no seed has been stored, otherwise the stored one. The
 * tests recompute that order with the same seed and compare it against the rows, the taps into
 * DetailActivity, the saved position and tip, and the reshuffle bar on the settings tab. A detail
 * screen opened from this tab receives the seed as well as the position.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.activity.DetailActivity;
import com.calrivo.tinybox.cet6.activity.MainActivity;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.widget.TipBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OutOfOrderListTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ThemeManager.getInstance(ctx).load();
        ColorTheme.getInstance(ctx).load();
        WordIndex.getInstance(ctx).reload();
    }

    /**
     * The word strings are copied before shuffling, so WordIndex's own list is not reordered. For
     * one seed, Collections.shuffle with a new Random(seed) always gives the same order.
     */
    private List<String> shuffled(long seed) {
        List<String> order = new ArrayList<>(WordIndex.getInstance(ctx).getAllWordStrings());
        Collections.shuffle(order, new Random(seed));
        return order;
    }

    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        TestSupport.layout(main);
        return main;
    }

    private static MainActivity openTab(String title) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("KEY_START_PAGE_NAME", title));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The cast follows the isInstance check, so it returns the first fragment of the
            // requested type.
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> rows(OutOfOrderFragment f) {
        List<String> shown = new ArrayList<>();
        // Reads every adapter item, not just the visible children, so the whole order is compared.
        for (int i = 0; i < f.listView.getAdapter().getCount(); i++) {
            shown.add(((WordEntity) f.listView.getAdapter().getItem(i)).getWord());
        }
        return shown;
    }

    private static String rowWord(OutOfOrderFragment f, int child) {
        return ((TextView) f.listView.getChildAt(child).findViewById(R.id.list_item_word)).getText().toString();
    }

    /** Taps a visible row and returns the word the detail screen opened from that tap shows. */
    private static String tapAndOpenDetail(MainActivity main, OutOfOrderFragment f, int child, long seed) throws Exception {
        // The list may be scrolled, so the position sent is the first visible position plus the
        // child index.
        int position = f.listView.getFirstVisiblePosition() + child;
        f.listView.performItemClick(f.listView.getChildAt(child), position, position);
        Intent started = TestSupport.awaitStartedActivity(main);
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // KEY_FROM is 1 for this tab, and KEY_SEED carries the seed; the detail screen must then
        // show the word the tapped row showed.
        assertEquals(1, started.getIntExtra("KEY_FROM", -1));
        assertEquals(position, started.getIntExtra("KEY_POS", -1));
        assertEquals(seed, started.getLongExtra("KEY_SEED", -1));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().visible().get();
        TestSupport.layout(detail);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.wordText)).getText().toString();
    }

    /** The tab lists all words in the seed-47 order, and a tap opens the detail screen on the word the row shows. */
    @Test
    public void tabListsShuffledWordsAndTapOpensSameWord() throws Exception {
        MainActivity main = openTab("乱序记忆");
        OutOfOrderFragment f = fragment(main, OutOfOrderFragment.class);
        // No seed is stored in this test, so the order is the seed-47 order.
        assertEquals(shuffled(47), rows(f));
        assertTrue(f.listView.getChildCount() > 4);
        for (int i = 0; i < f.listView.getChildCount(); i++) {
            assertEquals(shuffled(47).get(i), rowWord(f, i));
        }
        assertEquals(rowWord(f, 4), tapAndOpenDetail(main, f, 4, 47));
    }

    /** The stored seed gives the same order on every opening, so the saved position reopens on the same word. */
    @Test
    public void sameSeedGivesSameOrderAndSavedWord() {
        // Seed 9 and position 10 are stored before the tab is opened.
        SettingsPrefs.setOutOfOrderSeed(ctx, 9);
        BrowseHistory.setLastBrowse(ctx, "OutOfOrderFragment", 10);
        List<String> expected = shuffled(9);
        // Seeds 9 and 47 give different orders, so a match below shows the stored seed is used.
        assertNotEquals(shuffled(47), expected);
        // The tab is opened twice to show the order and the position are the same on each opening.
        for (int run = 0; run < 2; run++) {
            OutOfOrderFragment f = fragment(openTab("乱序记忆"), OutOfOrderFragment.class);
            assertEquals(expected, rows(f));
            assertEquals(10, f.listView.getFirstVisiblePosition());
            assertEquals(expected.get(10), rowWord(f, 0));
            TipBarView tip = (TipBarView) ((ViewGroup) f.getView().findViewById(R.id.container)).getChildAt(1);
            // The tip counts from 1: position 10 reads as 11.
            assertEquals("上次浏览到第11: " + expected.get(10),
                    ((TextView) tip.findViewById(R.id.textView1)).getText().toString());
        }
    }

    /** 重新生成乱序 steps the seed to (seed + 2) % 48, resets the position and reopens this tab in the new order. */
    @Test
    public void reshuffleChangesSeedAndOrderAndReopensTab() throws Exception {
        // A nonzero position is stored first, so the reset to 0 can be seen.
        BrowseHistory.setLastBrowse(ctx, "OutOfOrderFragment", 12);
        MainActivity settings = openTab("设置");
        fragment(settings, SettingFragment.class).getView().findViewById(R.id.settingBarReshuffle).performClick();

        // From the default 47, (47 + 2) % 48 gives 1.
        assertEquals(1, SettingsPrefs.getOutOfOrderSeed(ctx));
        assertEquals(0, BrowseHistory.getLastBrowse(ctx, "OutOfOrderFragment"));
        assertEquals("已重新打乱，赶快看看吧~", ShadowToast.getTextOfLatestToast());
        // Reshuffling finishes the settings activity and starts MainActivity on the shuffled tab.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("乱序记忆", restart.getStringExtra("KEY_START_PAGE_NAME"));

        MainActivity main = open(restart);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The restarted activity opens on the page whose title matches the extra.
        assertEquals("乱序记忆", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        OutOfOrderFragment f = fragment(main, OutOfOrderFragment.class);
        assertEquals(shuffled(1), rows(f));
        assertNotEquals(shuffled(47), rows(f));
        // The reset position makes the list open at its top.
        assertEquals(0, f.listView.getFirstVisiblePosition());
        // A tap now sends seed 1.
        assertEquals(rowWord(f, 2), tapAndOpenDetail(main, f, 2, 1));
    }

    /** Scrolling shows the panel beside the scrollbar reading the position of the row under the thumb. */
    @Test
    public void scrollPanelReadsPositionOfRowUnderThumb() {
        MainActivity main = openTab("乱序记忆");
        OutOfOrderFragment f = fragment(main, OutOfOrderFragment.class);
        // Selecting row 30 scrolls the list, which shows the panel beside the scrollbar.
        f.listView.setSelection(30);
        TestSupport.layout(main);
        TextView panel = (TextView) f.listView.getScrollBarPanel();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel's vertical centre, in the list's coordinates, picks the row under the thumb.
        int centerY = (panel.getTop() + panel.getBottom()) / 2;
        int under = -1;
        for (int i = 0; i < f.listView.getChildCount(); i++) {
            View row = f.listView.getChildAt(i);
            // The row whose top and bottom strictly enclose that centre is the one under it; if
            // none does, under stays -1 and the next assert fails.
            if (row.getTop() < centerY && centerY < row.getBottom()) under = f.listView.getFirstVisiblePosition() + i;
        }
        assertTrue(under >= 30);
        // The panel text counts from 1.
        assertEquals("Position " + (under + 1), panel.getText().toString());
    }
}
