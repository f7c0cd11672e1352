/*
 * Adapter behind SearchActivity's result list. search assigns a new words list and notifies the
 * adapter, and each row is a platform single-line text item bound to one word. One click listener
 * is shared by all rows. It reads the tapped row's own text back and passes it to showWord. The
 * list starts empty, so nothing shows before the first search.
 */
package com.calrivo.tinybox.cet6.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per matching word; a tap shows that word in the search screen.
 */
class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder>
        implements View.OnClickListener {
    final SearchActivity activity;
    List<String> words = new ArrayList<>();

    SearchResultAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1,
                parent, false);
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(words.get(position));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onClick(View view) {
        // The row's text serves as the key, so no position lookup is needed. This works because
        // each inflated row view is itself the TextView.
        activity.showWord(((TextView) view).getText().toString());
    }
}
