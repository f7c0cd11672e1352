/*
 * Tests DetailActivity under Robolectric against the bundled word data. open builds the screen
 * from an intent carrying KEY_FROM (0 ordered list, 1 seeded shuffle, 2 one letter, 3 wordbook),
 * KEY_POS and an optional letter or seed. The helpers then read the current page by finding the
 * resumed fragment whose word matches the pager's current word. Sentence rows are compared with
 * the JSON stored in the database, tags stripped. Wordbook and position checks read the database,
 * saved history and a local-broadcast receiver the test registers.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.*;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.widget.*;

import com.calrivo.tinybox.cet6.*;
import com.calrivo.tinybox.cet6.data.*;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.speech.TtsManager;
import com.calrivo.tinybox.cet6.theme.*;
import com.google.gson.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.stream.Collectors;

import static android.view.View.MeasureSpec.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();
    DictionaryDatabase db = DictionaryDatabase.getInstance(ctx);
    ActivityController<DetailActivity> ctl;
    DetailActivity a;

    @Before
    public void setUp() {
        // Prepares the app-wide singletons the screen reads, before any activity is built in a
        // test.
        ThemeManager.getInstance(ctx).load();
        ColorTheme.getInstance(ctx).load();
        WordIndex.getInstance(ctx).reload();
        TtsManager.getInstance(ctx).init();
    }

    /**
     * A Character extra goes in as KEY_LETTER and a Long as KEY_SEED; a null or any other type
     * adds nothing. Opening again replaces ctl and a, so one test can open several screens in
     * turn.
     */
    void open(int from, int pos, Object extra) throws InterruptedException {
        Intent i = new Intent(ctx, DetailActivity.class).putExtra("KEY_FROM", from).putExtra("KEY_POS", pos);
        if (extra instanceof Character) i.putExtra("KEY_LETTER", (char) (Character) extra);
        if (extra instanceof Long) i.putExtra("KEY_SEED", (long) (Long) extra);
        ctl = Robolectric.buildActivity(DetailActivity.class, i).setup().visible();
        a = ctl.get();
        // Polls up to 200 times at 50 ms, about 10 s, until the current page shows at least one
        // sentence row. On timeout it carries on and the later assertions fail.
        for (int n = 0; n < 200 && (page() == null || rows().getCount() == 0); n++) Thread.sleep(50);
    }

    View page() {
        // Lays the window out first so the pager's fragments have views to search.
        TestSupport.layout(a);
        String w = a.words.get(a.viewPager.getCurrentItem()).getWord();
        // Matches on the shown word because more than one page fragment can be resumed. It returns
        // null while the current page is not yet created or filled.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.isResumed() && f.getView() != null && text(f.getView(), R.id.wordText).equals(w)) return f.getView();
        return null;
    }

    /**
     * Idles after the click so anything the click posted has run before the assertions.
     */
    void click(int id) { page().findViewById(id).performClick(); TestSupport.idle(); }

    String shown() { return text(page(), R.id.wordText); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    ListView rows() { return page().findViewById(R.id.biSentenceView); }

    /**
     * Builds a fresh row from the adapter instead of reading an attached child, so rows that are
     * off screen can be checked too.
     */
    View rowView(int i) { return rows().getAdapter().getView(i, null, rows()); }

    String row(int i, int line) { return ((TextView) ((ViewGroup) rowView(i)).getChildAt(line)).getText().toString(); }

    /** Line 0 (English) or 1 (Chinese) of stored sentence i of word id, tags removed. */
    String stored(int id, int i, int line) {
        // The stored sentences are a JSON array of objects with f and s fields.
        JsonObject o = JsonParser.parseString(db.getSentenceById(id)).getAsJsonArray().get(i).getAsJsonObject();
        // The pattern removes every tag, so "<b><i>give</i></b> up" compares as "give up".
        return o.get(line == 0 ? "f" : "s").getAsString().replaceAll("<[^>]+>", "");
    }

    static List<String> names(List<WordEntity> ws) { return ws.stream().map(WordEntity::getWord).collect(Collectors.toList()); }

    /**
     * Records each broadcast as action=position, using -1 when the extra is missing. The list
     * fills as broadcasts arrive.
     */
    List<String> listen(String... actions) {
        List<String> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String s : actions) filter.addAction(s);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { got.add(i.getAction() + "=" + i.getIntExtra("position", -1)); }
        }, filter);
        return got;
    }

    /** From the ordered list a page shows word, symbol, meaning, sentences; the counter follows the pager. */
    @Test
    public void showsWordPagesOfTheOrderedList() throws Exception {
        open(0, 0, null);
        assertEquals("abandon", shown());
        assertEquals("[ə'bændən]", text(page(), R.id.symbolText));
        assertEquals("vt. 放弃；抛弃；遗弃  n. 放任；纵情", text(page(), R.id.meaningText));
        // The first row is stored sentence 5, the last of word id 1.
        assertEquals(stored(1, 5, 0), row(0, 0));
        // The counter lives in the activity's window, outside the page. 61 is the size of the
        // ordered list.
        assertEquals("1/61", text(a.getWindow().getDecorView(), R.id.position));

        a.viewPager.setCurrentItem(1);
        assertEquals("abundant", shown());
        assertEquals("2/61", a.positionText.getText().toString());
        assertEquals(2, a.progressBar.getProgress());
    }

    /** Each KEY_FROM source pages through its own words: seeded shuffle, one letter, the wordbook. */
    @Test
    public void eachSourceGivesItsWords() throws Exception {
        List<WordEntity> shuffled = new ArrayList<>(WordIndex.getInstance(ctx).getWordList());
        // Seed 7 must give the same order here as in the activity for the lists to be equal.
        Collections.shuffle(shuffled, new Random(7));
        open(1, 5, 7L);
        assertEquals(names(shuffled), names(a.words));
        assertEquals(shuffled.get(5).getWord(), shown());

        open(2, 0, 'B');
        // The letter B keeps only the three words that start with B.
        assertEquals(asList("barrier", "boost", "breakthrough"), names(a.words));
        assertEquals("1/3", a.positionText.getText().toString());

        for (WordEntity w : WordIndex.getInstance(ctx).getWordList())
            if (w.getWord().matches("decline|boost")) db.markFavorite(w);
        open(3, 1, null);
        // The wordbook lists boost before decline, so position 1 opens decline.
        assertEquals(asList("boost", "decline"), names(a.words));
        assertEquals("decline", shown());
    }

    /** At most 4 sentences show, from the end, last first; a tap speaks one's English without tags. */
    @Test
    public void showsLastSentencesFirstUpToTheLimit() throws Exception {
        open(0, 0, null);
        assertEquals(4, rows().getCount());
        // Row i holds stored sentence 5 − i: row 0 is sentence 5 and row 3 is sentence 2, so
        // sentences 0 and 1 are not shown.
        for (int i = 0; i < 4; i++) assertEquals(stored(1, 5 - i, 0), row(i, 0));
        rows().performItemClick(rowView(1), 1, 0);
        assertEquals(stored(1, 4, 0), Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /** With 默认显示释义 off a page opens collapsed; the add button expands it. */
    @Test
    public void opensCollapsedAndExpandsOnAdd() throws Exception {
        // Turning the preference off before opening makes the page start collapsed, and each row's
        // Chinese line is then empty.
        SettingsPrefs.setDefaultMeaning(ctx, false);
        open(0, 0, null);
        assertEquals(View.GONE, page().findViewById(R.id.meaningText).getVisibility());
        assertEquals("", row(0, 1));

        click(R.id.addButton);
        assertEquals(View.VISIBLE, page().findViewById(R.id.meaningText).getVisibility());
        assertEquals(stored(1, 5, 1), row(0, 1));
    }

    /** The wordbook button and the snackbar's Yes each mark the word in the db and tell the wordbook. */
    @Test
    public void addsToWordbookThroughBothButtons() throws Exception {
        List<String> got = listen("FavoriteFragment.ACTION_UPDATE_FAV");
        open(0, 0, null);
        click(R.id.wordbookButton);
        assertEquals(asList("abandon"), names(db.getFavoriteWords()));
        // The wordbook button also shows this toast and sends one ACTION_UPDATE_FAV.
        assertEquals("添加到生词本", ShadowToast.getTextOfLatestToast());
        assertEquals(1, got.size());

        a.viewPager.setCurrentItem(1);
        // On the second word the add button marks nothing by itself. The word is marked only when
        // the snackbar's Yes is pressed.
        click(R.id.addButton);
        assertEquals(1, db.getFavoriteWords().size());
        View yes = a.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Yes", text(yes, yes.getId()));
        yes.performClick();
        TestSupport.idle();
        assertEquals(asList("abandon", "abundant"), names(db.getFavoriteWords()));
        assertEquals(2, got.size());
    }

    /** Closing saves the page reached under the source's key and broadcasts it, except for a letter. */
    @Test
    public void closingSavesAndBroadcastsPosition() throws Exception {
        String[] actions = {"OrderFragment.ACTION_UPDATE_POSITION", "OutOfOrderFragment.ACTION_UPDATE_POSITION",
                "FavoriteFragment.ACTION_UPDATE_POSITION"};
        List<String> got = listen(actions);
        // The wordbook needs at least three words for page 2 to exist.
        for (WordEntity w : WordIndex.getInstance(ctx).getWordList().subList(0, 3)) db.markFavorite(w);
        // Each case gives the source, its extra, and the key the page is saved under. The letter
        // source saves under LetterIndexFragment_ plus the letter.
        Object[][] cases = {{0, null, "OrderFragment"}, {1, 3L, "OutOfOrderFragment"}, {3, null, "FavoriteFragment"},
                {2, 'B', "LetterIndexFragment_B"}};
        for (Object[] c : cases) {
            open((Integer) c[0], 1, c[1]);
            a.viewPager.setCurrentItem(2);
            // Closing the screen triggers the save and the broadcast, and idling lets the
            // broadcast arrive.
            ctl.pause().stop().destroy();
            TestSupport.idle();
            assertEquals(2, BrowseHistory.getLastBrowse(ctx, (String) c[2]));
        }
        // There are three broadcasts for four cases, because the letter source saves but sends
        // none. Each broadcast carries page 2.
        assertEquals(asList(actions[0] + "=2", actions[1] + "=2", actions[2] + "=2"), got);
    }

    /** The toggle button moves to the next page and stops at the last. */
    @Test
    public void toggleStopsAtLastPage() throws Exception {
        open(2, 1, 'B');
        // Starting at page 1 of the three B words, the first toggle reaches breakthrough, the
        // last.
        click(R.id.toggleButton);
        assertEquals("breakthrough", shown());
        // A second toggle stays on page 2 instead of wrapping to the first.
        click(R.id.toggleButton);
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("3/3", a.positionText.getText().toString());
    }

    /** Back closes an open fab sheet before the screen; the sheet's favour adds the current word. */
    @Test
    public void backClosesFabSheetFirst() throws Exception {
        open(0, 3, null);
        View sheet = a.findViewById(R.id.fab_sheet);
        a.findViewById(R.id.fab).performClick();
        // Advances the main looper by a second so the sheet's animation can finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.overlay).getVisibility());
        a.onBackPressed();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(View.VISIBLE, sheet.getVisibility());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        a.findViewById(R.id.favour).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(View.VISIBLE, sheet.getVisibility());
        // Page 3 of the ordered list is accommodate, so favour added the current word.
        assertEquals(asList("accommodate"), names(db.getFavoriteWords()));
        a.onBackPressed();
        // With the sheet already closed, back finishes the screen.
        assertTrue(a.isFinishing());
    }
}
