/*
 * Moves the order list's selection to the position carried by an ACTION_UPDATE_POSITION broadcast,
 * defaulting to 0. The list jumps only when the target is off screen: with rows 5 to 12 visible,
 * position 3 jumps and position 8 does not.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderReceiver extends BroadcastReceiver {
    final OrderFragment owner;

    OrderReceiver(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("OrderFragment.ACTION_UPDATE_POSITION")) {
            int position = intent.getIntExtra("position", 0);
            if (position < owner.listView.getFirstVisiblePosition() || position > owner.listView.getLastVisiblePosition())
                owner.listView.setSelection(position);
        }
    }
}
