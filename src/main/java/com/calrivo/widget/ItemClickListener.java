package com.calrivo.widget;

import android.view.View;

public interface ItemClickListener {
    /**
     * Receives the list, the clicked position and the row view.
     */
    void onItemClick(ScrollBarPanelListView list, int position, View view);
}
