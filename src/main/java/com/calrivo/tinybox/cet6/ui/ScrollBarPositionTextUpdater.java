/*
 * Writes the 1-based position into the scroll-bar panel as the list moves, so position 0 reads
 * "Position 1". The panel must be a TextView or the cast throws.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;
import android.widget.TextView;

import com.calrivo.widget.OnPositionChangedListener;
import com.calrivo.widget.ScrollBarPanelListView;

class ScrollBarPositionTextUpdater implements OnPositionChangedListener {
    final OutOfOrderFragment owner;

    ScrollBarPositionTextUpdater(OutOfOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionChanged(ScrollBarPanelListView listView, int position, View panel) {
        TextView text = (TextView) panel;
        text.setText("Position " + (position + 1));
    }
}
