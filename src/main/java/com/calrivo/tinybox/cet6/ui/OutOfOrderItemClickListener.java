/*
 * Opens DetailActivity for the clicked row with KEY_FROM 1, the position, and the seed the
 * fragment last shuffled with. Shuffling the same word list with that seed gives the order the
 * position refers to.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrivo.tinybox.cet6.activity.DetailActivity;

class OutOfOrderItemClickListener implements AdapterView.OnItemClickListener {
    final OutOfOrderFragment owner;

    OutOfOrderItemClickListener(OutOfOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(owner.context, DetailActivity.class);
        intent.putExtra("KEY_FROM", 1);
        intent.putExtra("KEY_POS", position);
        intent.putExtra("KEY_SEED", owner.seed);
        owner.context.startActivity(intent);
    }
}
