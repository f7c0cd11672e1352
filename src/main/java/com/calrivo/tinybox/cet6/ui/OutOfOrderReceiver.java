/*
 * Handles ACTION_UPDATE_POSITION for the shuffled list. The position extra, 0 if absent, is
 * selected only when it falls outside the first and last visible rows, so a row already on screen
 * does not make the list jump.
 */
package com.calrivo.tinybox.cet6.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OutOfOrderReceiver extends BroadcastReceiver {
    final OutOfOrderFragment owner;

    OutOfOrderReceiver(OutOfOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("OutOfOrderFragment.ACTION_UPDATE_POSITION")) {
            int position = intent.getIntExtra("position", 0);
            if (position < owner.listView.getFirstVisiblePosition() || position > owner.listView.getLastVisiblePosition())
                owner.listView.setSelection(position);
        }
    }
}
