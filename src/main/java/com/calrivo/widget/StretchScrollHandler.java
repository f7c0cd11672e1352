/*
 * Animates a bounce back toward scroll position zero. Each message of kind 1 moves the offset one
 * step, scrolls the content there, and posts the message again 20 ms later. This repeats until the
 * offset is zero or bouncing stops.
 */
package com.calrivo.widget;

import android.os.Handler;
import android.os.Message;

class StretchScrollHandler extends Handler {
    final StretchScrollView scrollView;

    StretchScrollHandler(StretchScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 会暂停的
                if (scrollView.scrollOffset != 0 && scrollView.isBouncing) {
                    scrollView.scrollOffset -= scrollView.bounceStep;
                    // Clamps an overshoot past zero: with an offset of 50 and a step of 20, the
                    // offset goes to 30, then 10, then -10, which becomes 0 and ends the loop.
                    if ((scrollView.bounceStep < 0 && scrollView.scrollOffset > 0)
                            || (scrollView.bounceStep > 0 && scrollView.scrollOffset < 0)) {
                        scrollView.scrollOffset = 0;
                    }
                    scrollView.content.scrollTo(0, scrollView.scrollOffset);
                    sendEmptyMessageDelayed(1, 20);
                }
                break;
        }
    }
}
