/*
 * Lays out the letter index entries from WordIndex in a three-column vertical staggered grid.
 * Unlike the word lists, it keeps no browse position and registers no receiver. On resume it
 * reloads only when the adapter holds no entries.
 */
package com.calrivo.tinybox.cet6.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.adapter.LetterIndexAdapter;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.entity.LetterIndexEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LetterIndexFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LetterIndexAdapter adapter;

    public static LetterIndexFragment newInstance() {
        return new LetterIndexFragment();
    }

    List<LetterIndexEntity> loadLetters() {
        // A fresh list is filled from the index, so the adapter does not hold the list that
        // getLetterIndex returns.
        List<LetterIndexEntity> letters = new ArrayList<>();
        letters.addAll(WordIndex.getInstance(context).getLetterIndex());
        return letters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_letter_index, container, false);

        adapter = new LetterIndexAdapter(context, loadLetters());

        recyclerView = (RecyclerView) findChildView(R.id.recycler_view);

        // Three spans give three columns of entries.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LetterIndexFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LetterIndexFragment");

        // adapter is null before onCreateView runs; the empty check also keeps a filled grid from
        // being reloaded on every resume.
        if (adapter != null && adapter.getItemCount() == 0) {
            adapter.setLetterIndexes(loadLetters());
            adapter.notifyDataSetChanged();
        }
    }
}
