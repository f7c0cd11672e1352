/*
 * When run, starts the panel's fade animation on its scroll bar panel, and does nothing if no fade
 * animation is set.
 */
package com.calrivo.widget;

class ScrollBarAnimationTask implements Runnable {
    final ScrollBarPanelListView panel;

    ScrollBarAnimationTask(ScrollBarPanelListView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.fadeAnimation != null) {
            panel.scrollBarPanel.startAnimation(panel.fadeAnimation);
        }
    }
}
