/*
 * Drives the letter-index tab of MainActivity under Robolectric: it reads the grid of per-letter
 * cards, taps cards to start DetailActivity, and checks the preview lists WordIndex builds for
 * each letter from the word table. setUp reloads the theme, colour and word-index singletons
 * before every test, so rows written straight into the database file only count after another
 * reload. The helpers chain. openTab builds and lays out the activity, grid finds the fragment's
 * RecyclerView, card brings a position on screen, and tap clicks it and returns the Intent that
 * click started. One test removes its inserted rows in a finally block and reloads WordIndex.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.activity.DetailActivity;
import com.calrivo.tinybox.cet6.activity.MainActivity;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.entity.LetterIndexEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.widget.TipBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LetterIndexTest {
    /**
     * JUnit makes a new instance per test, so this holds the Robolectric application context for
     * the current test only.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The singletons are reloaded before each test so every test reads what the stores hold
        // now, not a copy cached by an earlier test.
        ThemeManager.getInstance(ctx).load();
        ColorTheme.getInstance(ctx).load();
        WordIndex.getInstance(ctx).reload();
    }

    private static MainActivity openTab() {
        // The KEY_START_PAGE_NAME extra carries a tab title, and MainActivity opens on the page
        // with that title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("KEY_START_PAGE_NAME", "索引表");
        // setup() runs the activity to resumed and visible() attaches its window;
        // TestSupport.layout is applied before any view is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        TestSupport.layout(main);
        return main;
    }

    private static RecyclerView grid(MainActivity main) {
        // getView() is only non-null once the fragment has been created, so this lookup must come
        // after openTab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LetterIndexFragment) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no LetterIndexFragment");
    }

    /** The card of the letter at index, scrolled into view. */
    private static View card(MainActivity main, RecyclerView grid, int index) {
        // A RecyclerView has holders only for laid-out positions, so the position is scrolled to
        // and laid out first; without that the holder lookup returns null and reading itemView
        // throws.
        grid.scrollToPosition(index);
        TestSupport.layout(main);
        return grid.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Intent tap(MainActivity main, View card) throws Exception {
        card.performClick();
        Intent started = TestSupport.awaitStartedActivity(main);
        // Every card tap must start DetailActivity with KEY_FROM 2, the value this tab sends.
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("KEY_FROM", -1));
        return started;
    }

    private static ViewPager pager(Activity detail) {
        return detail.findViewById(R.id.viewPager);
    }

    private static String detailWord(Activity detail) {
        ViewPager pager = pager(detail);
        // Asks the pager adapter for the page object at the current item and reads that fragment's
        // word text.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return text(page.getView(), R.id.wordText);
    }

    private static TipBarView tip(Activity detail) {
        ViewGroup main = detail.findViewById(R.id.layout_main);
        // Only direct children of layout_main are searched; null means no tip bar was added, which
        // the tests assert when nothing was saved.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof TipBarView) return (TipBarView) main.getChildAt(i);
        }
        return null;
    }

    /** The tab shows 26 coloured letter cards in three columns; tapping B opens the detail screen on B's words only. */
    @Test
    public void tabShowsLetterCardsAndTapOpensThatLettersWords() throws Exception {
        MainActivity main = openTab();
        RecyclerView grid = grid(main);
        // Three spans give three columns; the adapter holds one card per letter, A to Z.
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(26, grid.getAdapter().getItemCount());

        View a = card(main, grid, 0);
        assertEquals("A", text(a, R.id.card_word));
        // A has 5 words (its hint), and a preview never takes more first words than the letter
        // has, so all 5 appear, then "..." and the last word again.
        assertEquals("abandon\nabundant\naccelerate\naccommodate\nacknowledge\n...\nacknowledge", text(a, R.id.card_meaning));
        assertEquals("5", text(a, R.id.card_hint));
        // Each card's background is ColorTheme's colour for its letter.
        assertEquals(ColorTheme.getInstance(ctx).getColor('A'),
                ((CardView) a).getCardBackgroundColor().getDefaultColor());

        // Position 1 is B, and B has no saved page yet, so KEY_POS is 0.
        Intent started = tap(main, card(main, grid, 1));
        assertEquals('B', started.getCharExtra("KEY_LETTER", '?'));
        assertEquals(0, started.getIntExtra("KEY_POS", -1));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().visible().get();
        TestSupport.layout(detail);
        // The pager holds only B's 3 words, opens on the first, and the position label counts from
        // 1.
        assertEquals(3, pager(detail).getAdapter().getCount());
        assertEquals("barrier", detailWord(detail));
        assertEquals("1/3", text(detail.getWindow().getDecorView(), R.id.position));
        // Nothing was saved for B, so no tip bar is shown.
        assertNull(tip(detail));
    }

    /** A letter without words shows count 0 and only "..."; otherwise the preview is max(1, share%) first words, capped at the letter's size, then "..." and the last word. */
    @Test
    public void previewFollowsShareOfAllWords() {
        MainActivity main = openTab();
        // 'K' - 'A' is 10, K's card; the word table has no K words, so the count is 0 and the
        // preview is "..." alone.
        View k = card(main, grid(main), 'K' - 'A');
        assertEquals("K", text(k, R.id.card_word));
        assertEquals("...", text(k, R.id.card_meaning));
        assertEquals("0", text(k, R.id.card_hint));

        // The app's database file is opened directly so rows can be added without going through
        // the app.
        File file = new File(ctx.getFilesDir(), "tinybox_cet6_v1.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            // %03d gives q000 to q138, so the 139 rows sort in insert order.
            for (int i = 0; i < 139; i++) {
                ContentValues row = new ContentValues();
                row.put("word", String.format("q%03d", i));
                row.put("meaning", "-");
                db.insert("tb_cet6_word", null, row);
            }
            // WordIndex only sees the inserted rows after this reload.
            WordIndex.getInstance(ctx).reload();
            List<LetterIndexEntity> index = WordIndex.getInstance(ctx).getLetterIndex();
            // The total is now about 200 words (the asserts fit 199 to 201), so A's 5 words make 2
            // percent and its preview keeps 2 first words.
            assertEquals(Arrays.asList("abandon", "abundant", "...", "acknowledge"), index.get(0).getListShowWord());
            // J's single word is under 1 percent; the minimum of one first word gives justify,
            // "...", justify.
            assertEquals(Arrays.asList("justify", "...", "justify"), index.get('J' - 'A').getListShowWord());
            List<String> q = index.get('Q' - 'A').getListShowWord();
            assertEquals(139, index.get('Q' - 'A').getWordSize());
            // Q's 139 words are 69 percent: 69 first words (q000 to q068), then "...", then q138,
            // which makes 71 entries.
            assertEquals(71, q.size());
            assertEquals(Arrays.asList("q068", "...", "q138"), q.subList(68, 71));
            assertEquals(Arrays.asList("..."), index.get('K' - 'A').getListShowWord());
        } finally {
            // Q counted exactly 139 above, so the table had no Q words before, and this delete
            // removes only the inserted rows; the reload then drops them from WordIndex.
            db.delete("tb_cet6_word", "word LIKE 'q%'", null);
            db.close();
            WordIndex.getInstance(ctx).reload();
        }
    }

    /** An empty word table gives 26 letters, each with count 0 and only "...". */
    @Test
    public void emptyWordTableGivesEmptyLetters() {
        File file = new File(ctx.getFilesDir(), "tinybox_cet6_v1.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // A null where-clause deletes every row of the table.
        db.delete("tb_cet6_word", null, null);
        db.close();
        WordIndex.getInstance(ctx).reload();
        List<LetterIndexEntity> index = WordIndex.getInstance(ctx).getLetterIndex();
        // The index keeps all 26 letters even with no words, each previewing only "...".
        assertEquals(26, index.size());
        assertEquals(0, index.get(0).getWordSize());
        assertEquals(Arrays.asList("..."), index.get(0).getListShowWord());
    }

    /** Closing the detail screen keeps the page per letter; the next tap on that letter reopens there with the tip. */
    @Test
    public void letterPositionIsSavedPerLetter() throws Exception {
        MainActivity main = openTab();
        RecyclerView grid = grid(main);
        // Position 2 is C.
        ActivityController<DetailActivity> d =
                Robolectric.buildActivity(DetailActivity.class, tap(main, card(main, grid, 2))).setup().visible();
        TestSupport.layout(d.get());
        // Jumps to page 3 without animation, so the change is immediate.
        pager(d.get()).setCurrentItem(3, false);
        TestSupport.layout(d.get());
        // Running the detail screen through to destroy stores its page under a key made from the
        // fragment name and the letter.
        d.pause().stop().destroy();
        assertEquals(3, BrowseHistory.getLastBrowse(ctx, "LetterIndexFragment_C"));

        Intent again = tap(main, card(main, grid, 2));
        assertEquals('C', again.getCharExtra("KEY_LETTER", '?'));
        // The next tap on C carries the saved page 3 as KEY_POS.
        assertEquals(3, again.getIntExtra("KEY_POS", -1));
        // D has its own key and nothing is saved for it, so it still opens at 0.
        assertEquals(0, tap(main, card(main, grid, 3)).getIntExtra("KEY_POS", -1));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, again).setup().visible().get();
        TestSupport.layout(detail);
        assertEquals("conceive", detailWord(detail));
        // The tip gives the saved page counted from 1 (4 for page 3) and that page's word.
        assertEquals("上次浏览到第4: conceive", text(tip(detail), R.id.textView1));
    }
}
