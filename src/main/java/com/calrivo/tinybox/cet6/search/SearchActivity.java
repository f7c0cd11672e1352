/*
 * Builds a live word search around one text field and two views that take turns being visible.
 * Each edit reaches afterTextChanged, which calls search. search scans every word in WordIndex and
 * hands the matches to SearchResultAdapter. A tap on a row comes back through showWord, which puts
 * a WordDetailFragment for that word into the detail container. Each new search shows the result
 * list again and hides the page, and each tap does the reverse, so only one of the two is visible
 * at a time.
 */
package com.calrivo.tinybox.cet6.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.activity.BaseActivity;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.db.DictionaryDatabase;
import com.calrivo.tinybox.cet6.ui.WordDetailFragment;
import com.lapism.searchview.SearchViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search box over all words. The matches are listed as the text changes; a tap shows that word's
 * page below the box.
 */
public class SearchActivity extends BaseActivity implements TextWatcher {
    RecyclerView resultList;
    View detailContainer;
    SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        resultList = (RecyclerView) findViewById(R.id.search_results);
        detailContainer = findViewById(R.id.search_detail);
        adapter = new SearchResultAdapter(this);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        resultList.addItemDecoration(new SearchViewDivider(context, null));
        resultList.setAdapter(adapter);

        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(this);
    }

    /**
     * Lists the words that hold the text, in any case; an empty text lists none.
     */
    void search(String text) {
        List<String> matches = new ArrayList<>();
        // The key is trimmed and lowercased in the default locale, so " ABan " becomes "aban" and
        // matches "abandon". Input made only of spaces gives an empty key, and the list comes out
        // empty.
        String key = text.trim().toLowerCase(Locale.getDefault());
        if (key.length() > 0) {
            // Every keystroke runs a linear scan of the whole index, lowercasing each word the
            // same way as the key.
            for (String word : WordIndex.getInstance(context).getAllWordStrings()) {
                if (word.toLowerCase(Locale.getDefault()).contains(key)) {
                    matches.add(word);
                }
            }
        }
        // The adapter's list is replaced rather than changed in place, and notifyDataSetChanged
        // rebinds every row.
        adapter.words = matches;
        adapter.notifyDataSetChanged();
        resultList.setVisibility(View.VISIBLE);
        // Hiding the detail page here means that typing after a tap goes back to the results.
        detailContainer.setVisibility(View.GONE);
    }

    /**
     * The word comes from the database without its sentences; its page loads them.
     */
    void showWord(String word) {
        WordDetailFragment fragment = WordDetailFragment.newInstance(
                DictionaryDatabase.getInstance(context).findWord(word));
        // The fragment is put into the detail container with commitAllowingStateLoss. This lets
        // the replace go through even after the activity's state has been saved, but the change is
        // then missing from that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_detail, fragment)
                .commitAllowingStateLoss();
        resultList.setVisibility(View.GONE);
        detailContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after the edit is applied, so s holds the full new text.
        search(s.toString());
    }
}
