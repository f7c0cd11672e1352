/*
 * Drives the ordered-list tab of MainActivity: its ListView rows, letter avatars and section
 * letters, the speak button, taps that start DetailActivity, the saved scroll position with its
 * tip bar, and how the list moves after a detail screen it opened is closed. setUp reloads the
 * theme, colour and word-index singletons and keeps WordIndex's word list as the expected row
 * order. Other tests bind the adapters and TipBarView directly, outside the activity. The fragment
 * helper reads OrderFragment's listView field, which is visible to this package.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.adapter.CircularWordAdapter;
import com.calrivo.tinybox.cet6.adapter.LegacyWordAdapter;
import com.calrivo.tinybox.cet6.adapter.WordBaseAdapter;
import com.calrivo.tinybox.cet6.adapter.WordListAdapter;
import com.calrivo.tinybox.cet6.activity.DetailActivity;
import com.calrivo.tinybox.cet6.activity.MainActivity;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.widget.CircularContactView;
import com.calrivo.widget.TipBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderListTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Expected row order: row i should show words.get(i).
     */
    private List<WordEntity> words;

    @Before
    public void setUp() {
        ThemeManager.getInstance(ctx).load();
        ColorTheme.getInstance(ctx).load();
        WordIndex.getInstance(ctx).reload();
        words = WordIndex.getInstance(ctx).getWordList();
    }

    private static ActivityController<MainActivity> openTab() {
        // The controller is returned, not just the activity, so a test can later run pause, stop
        // and destroy to make the fragment save its position.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("KEY_START_PAGE_NAME", "顺序记忆")).setup().visible();
        TestSupport.layout(c.get());
        return c;
    }

    private static OrderFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) return (OrderFragment) f;
        }
        throw new AssertionError("no OrderFragment");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String detailWord(Activity detail) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return text(page.getView(), R.id.wordText);
    }

    /** The tab lists all words in order on coloured letter avatars; a row speaks and opens its word. */
    @Test
    public void tabListsWordsAndTapOpensDetailOnThatWord() throws Exception {
        MainActivity main = openTab().get();
        OrderFragment f = fragment(main);
        // The ordered tab is the pager's page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The adapter covers every word. Only on-screen children are compared, and child i matches
        // word i because the list opens at its top.
        assertEquals(words.size(), f.listView.getAdapter().getCount());
        assertTrue(f.listView.getChildCount() > 5);
        for (int i = 0; i < f.listView.getChildCount(); i++) {
            View row = f.listView.getChildAt(i);
            WordEntity w = words.get(i);
            assertEquals(w.getWord(), text(row, R.id.list_item_word));
            assertEquals(w.getMeaning(), text(row, R.id.list_item_meaaning));
            CircularContactView avatar = row.findViewById(R.id.list_item_avatar);
            // The avatar shows the word's first letter upper-cased, in white, on a
            // GradientDrawable coloured by ColorTheme for the raw first character.
            assertEquals(w.getWord().substring(0, 1).toUpperCase(), avatar.getTextView().getText().toString());
            assertEquals(Color.WHITE, avatar.getTextView().getCurrentTextColor());
            assertEquals(ColorTheme.getInstance(ctx).getColor(w.getWord().charAt(0)),
                    ((GradientDrawable) avatar.getBackground()).getColor().getDefaultColor());
        }
        // With nothing saved, the container holds only the list and no tip bar.
        assertEquals(1, ((ViewGroup) f.getView().findViewById(R.id.container)).getChildCount());

        // ShadowTextToSpeech records the last spoken text, so the speak button on row 3 must have
        // passed word 3.
        f.listView.getChildAt(3).findViewById(R.id.list_item_btn_speak).performClick();
        assertEquals(words.get(3).getWord(),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Item click on row 2 with position 2 and id 2.
        f.listView.performItemClick(f.listView.getChildAt(2), 2, 2);
        Intent started = TestSupport.awaitStartedActivity(main);
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // KEY_FROM 0 marks this tab, and KEY_POS is the tapped row's position.
        assertEquals(0, started.getIntExtra("KEY_FROM", -1));
        assertEquals(2, started.getIntExtra("KEY_POS", -1));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().visible().get();
        TestSupport.layout(detail);
        assertEquals(words.get(2).getWord(), detailWord(detail));
    }

    /** With 默认显示释义 off, every row hides its meaning. */
    @Test
    public void meaningSettingOffHidesMeanings() {
        // The setting is stored before the tab opens, so every row is bound with it.
        SettingsPrefs.setDefaultMeaning(ctx, false);
        OrderFragment f = fragment(openTab().get());
        assertTrue(f.listView.getChildCount() > 5);
        for (int i = 0; i < f.listView.getChildCount(); i++) {
            // Hidden meanings are GONE, so they take no space.
            assertEquals(View.GONE, f.listView.getChildAt(i).findViewById(R.id.list_item_meaaning).getVisibility());
        }
    }

    /** Rows bound again once the meaning is back on show it; an empty word binds with a blank avatar. */
    @Test
    public void adaptersRebindMeaningAndBindEmptyWord() {
        // An empty word has no first letter; each adapter must still bind it, with a blank avatar.
        WordEntity empty = new WordEntity();
        empty.setWord("");
        empty.setSymbol("");
        ArrayList<WordEntity> list = new ArrayList<>(Arrays.asList(words.get(0), empty));
        FrameLayout parent = new FrameLayout(ctx);
        CircularWordAdapter card = new CircularWordAdapter(ctx, list);
        card.setShowMeaning(false);
        // The row is first bound with the meaning hidden; it is then passed back as convertView
        // after the meaning is turned on, to check that a reused view is made visible again.
        View row = card.getView(0, null, parent);
        card.setShowMeaning(true);
        assertEquals(View.VISIBLE, card.getView(0, row, parent).findViewById(R.id.list_item_meaaning).getVisibility());
        WordBaseAdapter base = new WordBaseAdapter(ctx, list);
        base.setShowMeaning(false);
        row = base.getView(0, null, parent);
        base.setShowMeaning(true);
        assertEquals(View.VISIBLE, base.getView(0, row, parent).findViewById(R.id.list_item_meaaning).getVisibility());

        // The three ListView adapters all give position 1 (the empty word) an empty avatar text.
        for (BaseAdapter adapter : new BaseAdapter[]{card, base, new LegacyWordAdapter(ctx, list)}) {
            CircularContactView avatar = adapter.getView(1, null, parent).findViewById(R.id.list_item_avatar);
            assertEquals("", avatar.getTextView().getText().toString());
        }
        RecyclerView.Adapter book = new WordListAdapter(ctx, list);
        RecyclerView.ViewHolder bookCard = book.onCreateViewHolder(parent, 0);
        // The RecyclerView adapter binds the empty word with its card_word view GONE.
        book.onBindViewHolder(bookCard, 1);
        assertEquals(View.GONE, bookCard.itemView.findViewById(R.id.card_word).getVisibility());
    }

    /** The section letter shows on the first row of each letter only, across the whole list. */
    @Test
    public void sectionLetterOnlyOnFirstRowOfEachLetter() {
        MainActivity main = openTab().get();
        OrderFragment f = fragment(main);
        // checked is the first row not yet verified; each pass selects it, lays out, verifies
        // every visible child, then moves past the last visible row.
        int checked = 0;
        while (checked < words.size()) {
            f.listView.setSelection(checked);
            TestSupport.layout(main);
            for (int i = 0; i < f.listView.getChildCount(); i++) {
                int p = f.listView.getFirstVisiblePosition() + i;
                char letter = words.get(p).getWord().charAt(0);
                // A row starts a section when it is row 0 or when its first character differs from
                // the previous word's; the comparison is case-sensitive.
                boolean starts = p == 0 || words.get(p - 1).getWord().charAt(0) != letter;
                TextView subtitle = f.listView.getChildAt(i).findViewById(R.id.card_subtitle);
                assertEquals("row " + p, starts ? View.VISIBLE : View.GONE, subtitle.getVisibility());
                if (starts) assertEquals(String.valueOf(letter).toUpperCase(), subtitle.getText().toString());
            }
            // The selected row is always visible, so checked advances on every pass and the loop
            // ends at the list's size.
            checked = f.listView.getLastVisiblePosition() + 1;
        }
    }

    /** Leaving the list saves its first row; reopening returns there with the tip naming that word. */
    @Test
    public void reopensAtSavedPositionWithTip() {
        ActivityController<MainActivity> c = openTab();
        // Row 20 becomes the first visible row, and destroying the activity stores it under
        // "OrderFragment".
        fragment(c.get()).listView.setSelection(20);
        TestSupport.layout(c.get());
        c.pause().stop().destroy();
        assertEquals(20, BrowseHistory.getLastBrowse(ctx, "OrderFragment"));

        MainActivity again = openTab().get();
        OrderFragment g = fragment(again);
        // Reopening restores row 20 to the top of the list.
        assertEquals(20, g.listView.getFirstVisiblePosition());
        assertEquals(words.get(20).getWord(), text(g.listView.getChildAt(0), R.id.list_item_word));
        // The tip bar is added to the container after the list, so it is child 1.
        TipBarView bar = (TipBarView) ((ViewGroup) g.getView().findViewById(R.id.container)).getChildAt(1);
        // The tip counts from 1, so row 20 reads as 21.
        assertEquals("上次浏览到第21: " + words.get(20).getWord(), text(bar, R.id.textView1));
    }

    /** A tip bar shown again after its hide shows in its new parent; handed a list, it goes in the list's parent. */
    @Test
    public void tipBarShowsAgainAndOverAList() {
        MainActivity main = openTab().get();
        ViewGroup container = fragment(main).getView().findViewById(R.id.container);
        TipBarView bar = new TipBarView(ctx);
        // The container now holds the list and the bar, 2 children.
        bar.show(container, "one");
        // GONE is set by hand, the state the bar is in once its hide has finished.
        bar.setVisibility(View.GONE); // as the end of its hide leaves it

        FrameLayout other = new FrameLayout(ctx);
        ListView list = new ListView(ctx);
        other.addView(list);
        // Given a ListView, the bar goes into the list's parent.
        bar.show(list, "two");
        // The bar has left the container, which is back to its 1 child.
        assertEquals(1, container.getChildCount());
        assertEquals(other, bar.getParent());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("two", text(bar, R.id.textView1));
    }

    /** Closing detail on a visible row leaves the list; on a row out of sight scrolls to it. */
    @Test
    public void detailPositionBroadcastMovesOnlyOutOfSightRows() throws Exception {
        MainActivity main = openTab().get();
        OrderFragment f = fragment(main);
        // Row 45 lies past the last visible row, so it starts out of sight.
        assertTrue(f.listView.getLastVisiblePosition() < 40);

        // Page 3 is on screen, so closing the detail screen leaves the list at row 0.
        closeDetailAt(main, f, 0, 3);
        assertEquals(0, f.listView.getFirstVisiblePosition());

        // Page 45 is off screen, so the list scrolls until 45 is visible, and the saved position
        // becomes 45.
        closeDetailAt(main, f, 1, 45);
        assertTrue(f.listView.getFirstVisiblePosition() <= 45 && 45 <= f.listView.getLastVisiblePosition());
        assertEquals(45, BrowseHistory.getLastBrowse(ctx, "OrderFragment"));
    }

    private void closeDetailAt(MainActivity main, OrderFragment f, int row, int page) throws Exception {
        // Clicks the on-screen child row; since the list starts at its top, its position equals
        // the child index.
        f.listView.performItemClick(f.listView.getChildAt(row), row, row);
        ActivityController<DetailActivity> d =
                Robolectric.buildActivity(DetailActivity.class, TestSupport.awaitStartedActivity(main)).setup().visible();
        TestSupport.layout(d.get());
        ((ViewPager) d.get().findViewById(R.id.viewPager)).setCurrentItem(page, false);
        TestSupport.layout(d.get());
        // Destroying the detail screen is what reports its last page back to the list.
        d.pause().stop().destroy();
        // The list is laid out again so the scroll made in response can be read.
        TestSupport.layout(main);
    }
}
