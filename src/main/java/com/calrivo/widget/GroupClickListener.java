/*
 * Wraps a click listener so that the caller's listener runs first, while it still sees the old
 * checked states, and the group then marks the clicked view as selected.
 */
package com.calrivo.widget;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final SettingBarGroup group;

    GroupClickListener(SettingBarGroup group, View.OnClickListener listener) {
        this.group = group;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        // This cast fails unless the clicked view is a SettingBarView.
        group.selectBar((SettingBarView) view);
    }
}
