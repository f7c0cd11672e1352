/*
 * Handles the remove-favourite button on a WordListAdapter card. It unmarks the word in the
 * database, removes the card from the adapter's list with matching change notifications, then
 * broadcasts locally so other parts of the app can update the favourite count.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.calrivo.tinybox.cet6.db.DictionaryDatabase;

class RemoveFavoriteClickListener implements View.OnClickListener {

    final int position;
    final WordListAdapter adapter;

    RemoveFavoriteClickListener(WordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //取消收藏
        DictionaryDatabase.getInstance(adapter.context).unmarkFavorite(adapter.words.get(position));

        //UI
        adapter.notifyItemRemoved(position);
        // The list removal comes after the database call, which still needs the entry at this
        // position.
        adapter.words.remove(position);
        // Rebinds every row from the removed position onward. Their listeners captured positions
        // at bind time, and this refreshes them. Removing index 2 from five rows, for example,
        // makes the old rows 3 and 4 rebind as 2 and 3.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());

        // A LocalBroadcastManager intent reaches only receivers registered in this app process.
        Intent intent = new Intent("FavoriteFragment.ACTION_UPDATE_SIZE");
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
    }
}
