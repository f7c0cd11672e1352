/*
 * Shows the indexed words in a ScrollBarPanelListView, shuffled with a seed read from
 * SettingsPrefs, and the scroll-bar panel shows the current position. Shuffling the same list with
 * the same seed reproduces the order, so while the stored seed is unchanged, the first-visible
 * position saved under the class's simple name points back at the same word after a rebuild. An
 * OutOfOrderReceiver, registered from onCreate to onDestroy, moves the selection on broadcast, and
 * clicks open DetailActivity with the seed.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.adapter.WordBaseAdapter;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.widget.ScrollBarPanelListView;
import com.calrivo.widget.TipBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OutOfOrderFragment extends BaseFragment {
    ScrollBarPanelListView listView;
    int mode = 1;
    /**
     * The initial value comes from the clock: for 1,000,000 ms, 1,000,000 / 10000 = 100 and 100 %
     * 47 = 6, so the value lies between 0 and 46. loadWords replaces it with the stored seed.
     */
    long seed = System.currentTimeMillis() / 10000L % 47L; // shuffle seed
    private WordBaseAdapter adapter;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver = new OutOfOrderReceiver(this);

    public static OutOfOrderFragment newInstance() {
        OutOfOrderFragment f = new OutOfOrderFragment();
        f.mode = 1;
        return f;
    }

    private void fillAdapter() {
        // Refills only an empty adapter, reading the stored seed again for the shuffle.
        if (adapter != null && adapter.getCount() == 0) {
            adapter.setWords((ArrayList) loadWords());
            adapter.notifyDataSetChanged();
        }
    }

    private void initListView() {
        listView = (ScrollBarPanelListView) findChildView(android.R.id.list);

        // The adapter is created only in mode 1, which both the field default and newInstance set.
        if (mode == 1) {
            adapter = new WordBaseAdapter(context, (ArrayList) loadWords());
            adapter.setShowMeaning(SettingsPrefs.isDefaultMeaning(context));
        }

        listView.setAdapter(adapter);
        listView.setOnPositionChangedListener(new ScrollBarPositionTextUpdater(this));

        listView.setOnItemClickListener(new OutOfOrderItemClickListener(this));
    }

    private List<WordEntity> loadWords() {
        List<WordEntity> words = new ArrayList<>();
        words.addAll(WordIndex.getInstance(context).getWordList());
        if (mode == 1) {
            // Keeping the seed in the field matters because the click listener sends it to
            // DetailActivity along with the position.
            seed = SettingsPrefs.getOutOfOrderSeed(context);
            Collections.shuffle(words, new Random(seed));
        }
        return words;
    }

    public void showLastBrowsed(int lastBrowsed) {
        // Skips position 0 and lists with one item or fewer. For lastBrowsed 2, the tip shows 3
        // and the third shuffled word.
        if (lastBrowsed > 0 && adapter != null && adapter.getCount() > 1) {
            //Hint it
            WordEntity word = adapter.getWords().get(lastBrowsed);
            new TipBarView(context).show((ViewGroup) findChildView(R.id.container),
                    "上次浏览到第" + (lastBrowsed + 1) + ": " + word.getWord());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        broadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction("OutOfOrderFragment.ACTION_UPDATE_POSITION");

        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scrollbar_list, container, false);

        initListView();

        int lastBrowsed = BrowseHistory.getLastBrowse(activity, this.getClass().getSimpleName());
        // Restores the first visible row saved in onDestroyView.
        listView.setSelection(lastBrowsed);

        showLastBrowsed(lastBrowsed);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        int lastBrowsed = listView.getFirstVisiblePosition();
        BrowseHistory.setLastBrowse(activity, this.getClass().getSimpleName(), lastBrowsed);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OutOfOrderFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OutOfOrderFragment");

        fillAdapter();
    }
}
