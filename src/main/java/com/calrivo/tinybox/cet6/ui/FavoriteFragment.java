/*
 * Shows the repository's words in a single-column RecyclerView with an "All: N" count label. It
 * restores the scroll position saved under the class's simple name and shows a tip saying where
 * browsing stopped. A FavoriteReceiver reloads, recounts or repositions the list on local
 * broadcasts; it is registered in onCreate and removed in onDestroy, so it outlives view rebuilds.
 * On resume the words are loaded again if the adapter is empty.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.adapter.WordListAdapter;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.WordRepository;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.widget.TipBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment {
    WordListAdapter adapter;
    RecyclerView recyclerView;
    TextView countView;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver = new FavoriteReceiver(this);

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    /**
     * Copies the repository's words into a new list, so the adapter holds its own list rather than
     * the one getWords returns.
     */
    List<WordEntity> loadWords() {
        List<WordEntity> words = new ArrayList<>();
        words.addAll(WordRepository.getInstance(context).getWords());
        return words;
    }

    public void showLastBrowsed(int lastBrowsed) {
        // Position 0 gives no hint, and the position must be below the item count with more than
        // one item. For example, lastBrowsed 4 with 10 items shows a tip with 5, the 1-based
        // index, and the fifth word.
        if (lastBrowsed > 0 && adapter != null && adapter.getItemCount() > 1
                && lastBrowsed < adapter.getItemCount()) {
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
        filter.addAction("FavoriteFragment.ACTION_UPDATE_FAV");
        filter.addAction("FavoriteFragment.ACTION_UPDATE_SIZE");
        filter.addAction("FavoriteFragment.ACTION_UPDATE_POSITION");

        // Because the receiver is registered here, broadcasts can arrive while no view exists;
        // only the UPDATE_FAV branch checks adapter for null.
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recycle_list, container, false);

        adapter = new WordListAdapter(context, loadWords());

        recyclerView = (RecyclerView) findChildView(R.id.recycler_view);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        countView = (TextView) findChildView(R.id.countView);
        countView.setText("All: " + adapter.getItemCount());

        // The saved first-visible position is restored with scrollToPosition and then announced in
        // the tip bar.
        int lastBrowsed = BrowseHistory.getLastBrowse(activity, this.getClass().getSimpleName());
        recyclerView.scrollToPosition(lastBrowsed);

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

        // With one span the returned array has a single entry, the first visible item, which
        // becomes the next restore point.
        int[] positions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
        BrowseHistory.setLastBrowse(activity, this.getClass().getSimpleName(), positions[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FavoriteFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FavoriteFragment");

        // Reloads only when the list is empty, so a non-empty list is left as it is on resume.
        if (adapter != null && adapter.getItemCount() == 0) {
            adapter.setWords(loadWords());
            adapter.notifyDataSetChanged();
        }
    }
}
