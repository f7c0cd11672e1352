/*
 * Opens DetailActivity for the clicked row with KEY_FROM 0 (the out-of-order listener sends 1) and
 * the row's position as KEY_POS, starting it from the order fragment's context.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrivo.tinybox.cet6.activity.DetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFragment owner;

    OrderItemClickListener(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(owner.context, DetailActivity.class);
        intent.putExtra("KEY_FROM", 0);
        intent.putExtra("KEY_POS", position);
        owner.context.startActivity(intent);
    }
}
