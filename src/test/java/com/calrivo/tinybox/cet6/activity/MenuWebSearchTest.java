/*
 * Robolectric tests for the search screen, the main screen's options menu and the web dictionary
 * screen. typeAndList sets the search text, lays the activity out and returns the text of each
 * result row, also checking that every adapter item has a row on screen; both search tests build
 * on it. setUp loads the ThemeManager singleton before any activity is built, and the menu test
 * reads the started intents from Robolectric's queue.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.data.BiSentenceParser;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.search.SearchActivity;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.widget.BiSentenceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuWebSearchTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ThemeManager.getInstance(ctx).load();
    }

    private static List<String> typeAndList(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        // Layout makes the RecyclerView create child views for its items; before it, the child
        // count is zero.
        TestSupport.layout(search);
        RecyclerView results = search.findViewById(R.id.search_results);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            shown.add(((TextView) results.getChildAt(i)).getText().toString());
        }
        // Child count equals item count only when every match fits on screen, so a query with more
        // matches than the screen holds would fail here.
        assertEquals(shown.size(), results.getAdapter().getItemCount());
        return shown;
    }

    /** Typed letters list the words holding them in any case; a tap shows the word and its sentences. */
    @Test
    public void searchListsMatchesAndTapShowsWordWithSentences() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        List<String> expected = new ArrayList<>();
        // Expected is every stored word containing lowercase "ac", in index order; typing "aC"
        // must give the same list in the same order.
        for (String w : WordIndex.getInstance(ctx).getAllWordStrings()) {
            if (w.contains("ac")) {
                expected.add(w);
            }
        }
        // With more than one match, the order check means something.
        assertTrue(expected.size() > 1);
        assertEquals(expected, typeAndList(search, "aC"));

        RecyclerView results = search.findViewById(R.id.search_results);
        // Tapping the first row must open the detail for expected.get(0).
        results.getChildAt(0).performClick();
        String word = expected.get(0);
        TestSupport.layout(search);
        View detail = search.findViewById(R.id.search_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        // The detail takes the place of the result list, which is hidden.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(word, ((TextView) detail.findViewById(R.id.wordText)).getText().toString());
        String meaning = DictionaryDatabase.getInstance(ctx).findWord(word).getMeaning();
        assertEquals(meaning, ((TextView) detail.findViewById(R.id.meaningText)).getText().toString());

        int id = DictionaryDatabase.getInstance(ctx).findWord(word).get_id();
        // The expected sentences are parsed here from the word's sentence row, found by its _id.
        List<BiSentenceView.BiEntity> all = BiSentenceParser.parseBiSentences(
                DictionaryDatabase.getInstance(ctx).getSentenceById(id));
        // At most MAX_SIZE_SHOW_SENTENCE are shown; with 5 parsed and a cap of 3, the view must
        // hold 3.
        int want = Math.min(all.size(), Config.MAX_SIZE_SHOW_SENTENCE);
        assertTrue(want > 0);
        BiSentenceView sentences = detail.findViewById(R.id.biSentenceView);
        // Polls up to 200 times at 50 ms, about 10 s, because the adapter is filled later than the
        // tap; the loop stops once the adapter exists and holds enough items.
        for (int i = 0; i < 200 && (sentences.getAdapter() == null || sentences.getAdapter().getCount() < want); i++) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        assertEquals(want, sentences.getAdapter().getCount());
        // The getF value of the first shown item must match that of the last parsed entry, so the
        // list is shown in reverse of parse order.
        assertEquals(all.get(all.size() - 1).getF(),
                ((BiSentenceView.BiEntity) sentences.getAdapter().getItem(0)).getF());
    }

    /** An empty box and a text no word holds list nothing. */
    @Test
    public void emptyOrUnmatchedTextListsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        // Each blank query follows a query with matches, so an empty result shows the old list was
        // cleared rather than just never filled.
        assertTrue(typeAndList(search, "ab").size() > 0);
        assertEquals(0, typeAndList(search, "").size());
        assertTrue(typeAndList(search, "ab").size() > 0);
        assertEquals(0, typeAndList(search, "   ").size());
        assertEquals(0, typeAndList(search, "qxz").size());
    }

    /** Share opens a chooser with the share title and text; search opens SearchActivity; the tab items select their tabs. */
    @Test
    public void menuSharesSearchesAndSelectsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestSupport.idle();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.share_bar));
        // Share wraps the send intent in a chooser, so the started intent is the chooser and the
        // send intent travels in EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Config.SHARE_TITLE, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Config.SHARE_CONTENT, share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        assertTrue(shadowOf(main).clickMenuItem(R.id.search_bar));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ViewPager pager = main.findViewById(R.id.viewPager);
        // These menu items map to tab indices 5 and 0, the same order the tab strip uses.
        shadowOf(main).clickMenuItem(R.id.ic_settings);
        assertEquals(5, pager.getCurrentItem());
        shadowOf(main).clickMenuItem(R.id.about);
        assertEquals(0, pager.getCurrentItem());
    }

    /** Each dictionary source builds its address for the word, and links inside stay in the WebView. */
    @Test
    public void webActivityLoadsDictionaryAddressAndKeepsLinks() {
        // The array index is the KEY_ONLINE value; for each one the activity must load its base
        // address followed by the word.
        String[] bases = {"http://wap.iciba.com/cword/", "http://m.youdao.com/dict?q=",
                "http://www.bing.com/dict/dict?q=", "http://m.dict.cn/"};
        for (int source = 0; source < bases.length; source++) {
            Intent intent = new Intent(ctx, WebActivity.class).putExtra("KEY_ONLINE", source)
                    .putExtra("KEY_WORD", "abandon");
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().visible().get();
            TestSupport.idle();
            WebView view = web.findViewById(R.id.webView);
            assertEquals(bases[source] + "abandon", shadowOf(view).getLastLoadedUrl());
            // Link handling is checked for one source only.
            if (source == 1) {
                WebViewClient client = shadowOf(view).getWebViewClient();
                String link = "http://m.youdao.com/dict?q=abundant";
                // Returning true means the client took the link itself and loaded it in the same
                // view, as the last loaded URL then shows.
                assertTrue(client.shouldOverrideUrlLoading(view, link));
                assertEquals(link, shadowOf(view).getLastLoadedUrl());
            }
        }
    }
}
