/*
 * Robolectric tests that drive the wordbook screen of MainActivity and the DetailActivity word
 * pages against the shared DictionaryDatabase and WordIndex. setUp loads the themes and reloads
 * the word index, so every test reads the same word list in all. openWordbook starts the main
 * activity on the wordbook page and finds its FavoriteFragment, while detail and page open word
 * pages and wait until one is ready. Tests either mark favorites in the database before opening
 * the wordbook, or click buttons and then idle and lay out before asserting. main is kept as a
 * field so tests can lay out or destroy the activity after opening it.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.*;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.activity.*;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.data.*;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.*;
import com.calrivo.tinybox.cet6.util.PrefsManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordbookTest {
    Context ctx = RuntimeEnvironment.getApplication();
    DictionaryDatabase db = DictionaryDatabase.getInstance(ctx);
    List<WordEntity> all;

    @Before
    public void setUp() {
        ThemeManager.getInstance(ctx).load();
        // The preference is set between the two theme loads, ahead of ColorTheme.load, and
        // cardsActOnTheirWordAndCount expects coloured card backgrounds.
        PrefsManager.getInstance(ctx).put("KEY_IS_COLORFUL", true);
        ColorTheme.getInstance(ctx).load();
        WordIndex.getInstance(ctx).reload();
        // followsSavedAndBroadcastPosition favorites the first 30 entries of this list in order,
        // so there a wordbook position equals an index into all.
        all = WordIndex.getInstance(ctx).getWordList();
    }

    ActivityController<MainActivity> main;

    /**
     * Returns null when no FavoriteFragment is attached, and callers dereference the result at
     * once, so that case fails with a NullPointerException.
     */
    FavoriteFragment openWordbook() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ctx, MainActivity.class).putExtra("KEY_START_PAGE_NAME", "生词本")).setup().visible();
        TestSupport.layout(main.get());
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof FavoriteFragment) return (FavoriteFragment) f;
        return null;
    }

    /** Waits until the word screen holds a live page of the word with its sentences loaded. */
    static WordDetailFragment page(ActivityController<DetailActivity> d, String word) throws InterruptedException {
        // Polls up to 200 times with a 50 ms sleep between rounds, about 10 s, laying out each
        // round. A page counts only when it is resumed, shows the given word and has sentences.
        // Returns null on timeout.
        for (int n = 0; n < 200; n++, Thread.sleep(50)) {
            TestSupport.layout(d.get());
            for (Fragment f : d.get().getSupportFragmentManager().getFragments())
                if (f instanceof WordDetailFragment && f.isResumed() && ((WordDetailFragment) f).word.getWord().equals(word)
                        && ((WordDetailFragment) f).biSentenceView.getCount() > 0) return (WordDetailFragment) f;
        }
        return null;
    }

    static ActivityController<DetailActivity> detail(Intent i) {
        // setClass retargets the given intent itself, so intents captured from the wordbook keep
        // their extras when opened here.
        return Robolectric.buildActivity(DetailActivity.class, i.setClass(RuntimeEnvironment.getApplication(), DetailActivity.class)).setup().visible();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * only works for cards on screen after the latest layout.
     */
    static View card(FavoriteFragment fav, int i) { return fav.recyclerView.findViewHolderForAdapterPosition(i).itemView; }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** A word added on its page appears in the wordbook at once; removing it there clears it from the database. */
    @Test
    public void addedWordShowsAndRemoves() throws Exception {
        FavoriteFragment fav = openWordbook();
        assertEquals("All: 0", fav.countView.getText().toString());

        // KEY_FROM 0 with KEY_POS 0 is expected to open the page for abandon.
        WordDetailFragment p = page(detail(new Intent().putExtra("KEY_FROM", 0).putExtra("KEY_POS", 0)), "abandon");
        p.getView().findViewById(R.id.wordbookButton).performClick();
        // Idling and a fresh layout of the main activity come before the count check, so the
        // wordbook shows the click made on the other screen.
        TestSupport.idle();
        TestSupport.layout(main.get());
        assertEquals("All: 1", fav.countView.getText().toString());
        assertEquals("abandon", text(card(fav, 0), R.id.card_word));
        assertEquals("[ə'bændən]\nvt. 放弃；抛弃；遗弃  n. 放任；纵情", text(card(fav, 0), R.id.card_meaning));

        // The card's favorite button removes the word, so the label, the adapter and the database
        // all return to empty.
        card(fav, 0).findViewById(R.id.card_btn_favorite).performClick();
        TestSupport.idle();
        TestSupport.layout(main.get());
        assertEquals("All: 0", fav.countView.getText().toString());
        assertEquals(0, fav.adapter.getItemCount());
        assertTrue(db.getFavoriteWords().isEmpty());
    }

    /** Cards show each word in its letter's colour; speak, share and tap act on their word; removals keep count and positions. */
    @Test
    public void cardsActOnTheirWordAndCount() throws Exception {
        String[] words = {"boost", "emerge", "withstand"};
        WordEntity[] e = new WordEntity[3];
        for (WordEntity w : all)
            for (int i = 0; i < 3; i++) if (w.getWord().equals(words[i])) db.markFavorite(e[i] = w);
        FavoriteFragment fav = openWordbook();
        assertEquals("All: 3", fav.countView.getText().toString());
        int[] colors = ctx.getResources().getIntArray(R.array.quiz_colors);
        for (int i = 0; i < 3; i++) {
            assertEquals(words[i], text(card(fav, i), R.id.card_word));
            // The colour index is the upper-case first letter's char code modulo the palette
            // length; for example boost starts with 'B', code 66, so it gets colors[66 %
            // colors.length].
            assertEquals(colors[Character.toUpperCase(words[i].charAt(0)) % colors.length],
                    ((CardView) card(fav, i)).getCardBackgroundColor().getDefaultColor());
        }

        card(fav, 1).findViewById(R.id.btn_list_speak).performClick();
        assertEquals("emerge", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        card(fav, 2).findViewById(R.id.btn_list_share).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once.
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the configured short content, then the word, the bracketed symbol and
        // the meaning, each on its own line.
        assertEquals(Config.SHARE_SHORT_CONTENT + "\nwithstand\n[" + e[2].getSymbol() + "]\n" + e[2].getMeaning(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        card(fav, 1).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("KEY_FROM", -1));
        ActivityController<DetailActivity> d = detail(open);
        assertNotNull(page(d, "emerge"));
        // The label is the position plus one over the count: card 1 of 3 shows 2/3.
        assertEquals("2/3", text(d.get().getWindow().getDecorView(), R.id.position));

        // Clicking card 0 twice removes boost, then emerge once it moves up to position 0, which
        // leaves withstand.
        for (int n = 0; n < 2; n++) {
            card(fav, 0).findViewById(R.id.card_btn_favorite).performClick();
            TestSupport.idle();
            TestSupport.layout(main.get());
        }
        assertEquals("All: 1", fav.countView.getText().toString());
        assertEquals("withstand", db.getFavoriteWords().get(0).getWord());
        assertEquals(1, db.getFavoriteWords().size());
    }

    /** The saved position brings a tip; a word page closed further on scrolls the wordbook there and saves it. */
    @Test
    public void followsSavedAndBroadcastPosition() throws Exception {
        for (WordEntity w : all.subList(0, 30)) db.markFavorite(w);
        // The saved position 4 is zero-based; the tip shows it as 5 together with the word at
        // all.get(4).
        BrowseHistory.setLastBrowse(ctx, "FavoriteFragment", 4);
        FavoriteFragment fav = openWordbook();
        assertEquals("上次浏览到第5: " + all.get(4).getWord(), text(fav.getView(), R.id.textView1));
        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) fav.recyclerView.getLayoutManager();
        assertEquals(4, lm.findFirstVisibleItemPositions(null)[0]);
        // Position 25 is not yet visible, so the later check proves the list scrolled.
        assertTrue(lm.findLastVisibleItemPositions(null)[0] < 25);

        ActivityController<DetailActivity> d = detail(new Intent().putExtra("KEY_FROM", 3).putExtra("KEY_POS", 4));
        assertNotNull(page(d, all.get(4).getWord()));
        ((ViewPager) d.get().findViewById(R.id.viewPager)).setCurrentItem(25);
        d.pause().stop().destroy();
        TestSupport.idle();
        TestSupport.layout(main.get());
        assertEquals(25, BrowseHistory.getLastBrowse(ctx, "FavoriteFragment"));
        int first = lm.findFirstVisibleItemPositions(null)[0];
        assertTrue(first > 4 && first <= 25 && lm.findLastVisibleItemPositions(null)[0] >= 25);

        main.pause().stop().destroy();
        // On destroy the main activity saves its first visible position, not the 25 it received.
        assertEquals(first, BrowseHistory.getLastBrowse(ctx, "FavoriteFragment"));
    }
}
