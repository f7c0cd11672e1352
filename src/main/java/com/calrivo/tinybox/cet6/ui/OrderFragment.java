/*
 * Shows the indexed word list in a PinnedHeaderListView and picks the adapter by mode. Mode 0, set
 * by newInstance, keeps index order in a CircularWordAdapter with a pinned header view; mode 1
 * shuffles the words into a LegacyWordAdapter without one. onDestroyView saves the first visible
 * position under the class's simple name, and onCreateView restores it and shows a tip. An
 * OrderReceiver, live from onCreate to onDestroy, moves the selection on broadcast, and item
 * clicks open DetailActivity.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.adapter.CircularWordAdapter;
import com.calrivo.tinybox.cet6.adapter.LegacyWordAdapter;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.widget.TipBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lb.library.PinnedHeaderListView;
import lb.library.SearchablePinnedHeaderListViewAdapter;

public class OrderFragment extends BaseFragment {
    PinnedHeaderListView listView;
    int mode = 0;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver = new OrderReceiver(this);
    private SearchablePinnedHeaderListViewAdapter listAdapter;

    /**
     * Resolves a theme attribute to the resource it references; attr 0 returns 0 without reading
     * the theme. Passing true follows references, so an attribute that points at another attribute
     * yields the final resource id.
     */
    public static int resolveAttrResId(Activity activity, int attr) {
        if (attr == 0)
            return 0;
        else {
            TypedValue outValue = new TypedValue();
            activity.getTheme().resolveAttribute(attr, outValue, true);
            return outValue.resourceId;
        }
    }

    public static OrderFragment newInstance() {
        OrderFragment f = new OrderFragment();
        f.mode = 0;
        return f;
    }

    private void fillAdapter() {
        // Refills through getOriginalList() only when the adapter is empty and the list is non-null.
        if (listAdapter != null && listAdapter.getCount() == 0 && listAdapter.getOriginalList() != null) {
            listAdapter.getOriginalList().addAll(loadWords());
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after rootView is inflated, because findChildView returns null before that.
     */
    private void initListView() {
        listView = (PinnedHeaderListView) findChildView(android.R.id.list);

        // Mode 1 gets a freshly shuffled list. Any other mode gets index order plus the
        // meaning-visibility setting from SettingsPrefs.
        if (mode == 1)
            listAdapter = new LegacyWordAdapter(context, (ArrayList) loadWords());
        else {
            listAdapter = new CircularWordAdapter(context, (ArrayList) loadWords());
            ((CircularWordAdapter) listAdapter).setShowMeaning(SettingsPrefs.isDefaultMeaning(context));
        }

        // Pinned headers use the theme's colorBackground for their background and letter_index_bg
        // for their text.
        int backgroundColor = getResources().getColor(resolveAttrResId(activity, android.R.attr.colorBackground));
        listAdapter.setPinnedHeaderBackgroundColor(backgroundColor);
        listAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.letter_index_bg));

        if (mode != 1) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View pinnedHeaderView = layoutInflater.inflate(R.layout.adapter_pinned_header, listView, false);
            listView.setPinnedHeaderView(pinnedHeaderView);
        }

        listView.setAdapter(listAdapter);

        // The adapter also serves as the scroll listener, so it receives the list's scroll
        // callbacks.
        listView.setOnScrollListener(listAdapter);
        listView.setEnableHeaderTransparencyChanges(false);

        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    private List<WordEntity> loadWords() {
        List<WordEntity> words = new ArrayList<>();
        words.addAll(WordIndex.getInstance(context).getWordList());

        // This shuffle has no seed, so each load gives a different order, unlike the seeded
        // shuffle in OutOfOrderFragment.
        if (mode == 1)
            Collections.shuffle(words);
        return words;
    }

    public void showLastBrowsed(int lastBrowsed) {
        // Skips only position 0 and lists of one item or fewer. For lastBrowsed 9, the tip shows
        // position 10 and the tenth word.
        if (lastBrowsed > 0 && listAdapter != null && listAdapter.getCount() > 1) {
            //Hint it
            WordEntity word = ((CircularWordAdapter) listAdapter).getWords().get(lastBrowsed);
            new TipBarView(context).show((ViewGroup) findChildView(R.id.container),
                    "上次浏览到第" + (lastBrowsed + 1) + ": " + word.getWord());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        broadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction("OrderFragment.ACTION_UPDATE_POSITION");

        // Registered in onCreate and unregistered in onDestroy, so position broadcasts are handled
        // across view rebuilds.
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);

        initListView();

        int lastBrowsed = BrowseHistory.getLastBrowse(activity, this.getClass().getSimpleName());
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

        // The first visible row becomes the restore point that the next onCreateView passes to
        // setSelection.
        int lastBrowsed = listView.getFirstVisiblePosition();
        BrowseHistory.setLastBrowse(activity, this.getClass().getSimpleName(), lastBrowsed);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderFragment");

        // Runs on every resume but refills only an empty adapter.
        fillAdapter();
    }
}
