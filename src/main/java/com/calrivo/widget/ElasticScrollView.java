/*
 * Hooks three stages of the view's life. onFinishInflate takes the first child as the content and,
 * if it is a ViewGroup, inserts a zero-height spacer as its first child. onLayout records where
 * the content was laid out. onTouchEvent turns vertical drags at either end into dragOffset. A
 * positive offset becomes the spacer's height, and a negative one shifts the content from the
 * recorded bounds. On release, springBack animates the offset to zero through a listener that
 * receives this view.
 */
package com.calrivo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Scroll view that stretches past its ends: pulled down at the top, a spacer above the content
 * grows; pushed up at the bottom, the content moves up. On release both spring back.
 */
public class ElasticScrollView extends ScrollView {
    /**
     * Share of the finger's travel that the stretch follows.
     */
    private static final float RESISTANCE = 0.5f;

    View contentView;
    View spacerView;
    /**
     * These are the content's unstretched position. A negative stretch is applied relative to
     * them, and they are refreshed on every layout.
     */
    final Rect initialBounds = new Rect();
    private float lastY;
    /**
     * Stretch in pixels: positive pulls down at the top, negative pushes up at the bottom, and
     * zero means no stretch.
     */
    private int dragOffset = 0;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the platform's edge glow so it does not show along with the stretch.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            if (contentView instanceof ViewGroup) {
                spacerView = new View(getContext());
                ((ViewGroup) contentView).addView(spacerView, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            initialBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                    contentView.getBottom());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Half the finger's travel since the last event is added to the offset. For
                // example, a 40 px move down from offset 0 gives next = 20, and a following 10 px
                // move up gives 15.
                int next = dragOffset + (int) ((y - lastY) * RESISTANCE);
                lastY = y;
                // A stretch keeps to the end where it began: down at the top, up at the bottom.
                if (dragOffset > 0 || (dragOffset == 0 && getScrollY() == 0 && next > 0)) {
                    dragOffset = Math.max(0, next);
                } else if (dragOffset < 0 || (dragOffset == 0 && next < 0
                        && getScrollY() >= contentView.getHeight() - getHeight())) {
                    // The bottom counts as reached when scrollY is at least the content height
                    // minus the view height, which is the largest scroll. A stretch there can only
                    // go negative and is clamped at 0.
                    dragOffset = Math.min(0, next);
                } else {
                    // Neither end is being stretched, so the move falls through to normal
                    // scrolling.
                    break;
                }
                stretch(dragOffset);
                // The event is consumed so that ScrollView does not also scroll by the same move.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no stretch skips the animation and goes to the normal up
                // handling.
                if (dragOffset != 0) {
                    springBack();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void stretch(int offset) {
        // Both tests hold at 0, so a stretch that returns to zero resets the spacer height and the
        // content position together.
        if (spacerView != null && offset >= 0) {
            ViewGroup.LayoutParams params = spacerView.getLayoutParams();
            params.height = offset;
            spacerView.setLayoutParams(params);
        }
        if (offset <= 0) {
            // Moves the content by calling layout() with the recorded bounds shifted by offset, so
            // an offset of −30 moves it up 30 px.
            contentView.layout(initialBounds.left, initialBounds.top + offset, initialBounds.right,
                    initialBounds.bottom + offset);
        }
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(dragOffset, 0);
        if (dragOffset > 0 && spacerView != null) {
            animator.addUpdateListener(new ElasticHeightListener(this));
        } else {
            animator.addUpdateListener(new ElasticLayoutListener(this));
        }
        animator.setDuration(300);
        animator.start();
        // The offset is reset at once, while the animation is still running, so a new drag starts
        // counting from zero.
        dragOffset = 0;
    }
}
