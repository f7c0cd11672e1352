package com.calrivo.widget;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StretchScrollViewTest {

    /** A view whose child is stretched by the given pixels and then released. */
    private static StretchScrollView released(int stretch) {
        StretchScrollView view = new StretchScrollView(RuntimeEnvironment.getApplication());
        view.addView(new FrameLayout(RuntimeEnvironment.getApplication()));
        view.onFinishInflate();
        view.content.scrollTo(0, stretch);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return view;
    }

    /** On release the child springs back toward rest each tick and comes to rest, also from under 10 px. */
    @Test
    public void releaseSpringsBackToRest() {
        StretchScrollView view = released(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(180, view.content.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, view.content.getScrollY());

        StretchScrollView small = released(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, small.content.getScrollY());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
