package com.calrivo.widget;

import android.view.View;

public interface OnPositionChangedListener {
    /**
     * Receives the list, the position of the item now under the scrollbar thumb and the panel view.
     */
    void onPositionChanged(ScrollBarPanelListView list, int position, View panel);
}
