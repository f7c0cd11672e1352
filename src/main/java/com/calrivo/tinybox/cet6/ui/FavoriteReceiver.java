/*
 * Handles the favorite fragment's local broadcasts. UPDATE_FAV reloads the words and the count
 * label, UPDATE_SIZE refreshes only the label, and UPDATE_POSITION scrolls to a given item.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;

class FavoriteReceiver extends BroadcastReceiver {
    final FavoriteFragment owner;

    FavoriteReceiver(FavoriteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("FavoriteFragment.ACTION_UPDATE_FAV")) {
            if (owner.adapter != null) {
                owner.adapter.setWords(owner.loadWords());
                owner.adapter.notifyDataSetChanged();
                owner.countView.setText("All: " + owner.adapter.getItemCount());
            }
        } else if (action.equals("FavoriteFragment.ACTION_UPDATE_SIZE")) {
            owner.countView.setText("All: " + owner.adapter.getItemCount());
        } else if (action.equals("FavoriteFragment.ACTION_UPDATE_POSITION")) {
            // If the extra is missing, the position defaults to 0.
            int position = intent.getIntExtra("position", 0);

            int[] positions = ((StaggeredGridLayoutManager) owner.recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
            int[] lastPositions = ((StaggeredGridLayoutManager) owner.recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
            // Scrolls only when the target lies outside the visible range of the first span. With
            // items 10 to 20 visible, position 25 scrolls and position 15 leaves the list where it
            // is.
            if (position < positions[0] || position > lastPositions[0])
                owner.recyclerView.scrollToPosition(position);
        }
    }
}
