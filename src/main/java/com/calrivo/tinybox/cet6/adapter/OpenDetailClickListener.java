/*
 * Click handler for a favourite-list card. It opens the detail screen at the card's position.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Intent;
import android.view.View;

import com.calrivo.tinybox.cet6.activity.DetailActivity;

class OpenDetailClickListener implements View.OnClickListener {

    final int position;
    final WordListAdapter adapter;

    OpenDetailClickListener(WordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        // Source code 3 marks this entry point, as distinct from the letter index's 2.
        intent.putExtra("KEY_FROM", 3);
        // The position is the one captured when the card was bound.
        intent.putExtra("KEY_POS", position);

        adapter.context.startActivity(intent);
    }
}
