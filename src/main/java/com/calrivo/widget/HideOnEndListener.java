/*
 * Once an animation ends, removes the panel's scroll bar panel from layout by setting it GONE;
 * start and repeat events do nothing.
 */
package com.calrivo.widget;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndListener implements Animation.AnimationListener {
    final ScrollBarPanelListView panel;

    HideOnEndListener(ScrollBarPanelListView panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skips the hide when the panel has no scroll bar panel, instead of throwing a
        // NullPointerException.
        if (panel.scrollBarPanel != null) {
            panel.scrollBarPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
