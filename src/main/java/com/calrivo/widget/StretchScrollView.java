/*
 * A ScrollView with the system overscroll effect turned off that lets its single child be dragged
 * past the top or bottom edge and springs it back on release. onInterceptTouchEvent takes moves of
 * more than 3 px, and onTouchEvent passes each event to handleTouch before the normal scrolling
 * runs. A drag at an edge shifts the child's own scroll offset rather than the ScrollView's, and
 * on release message 1 steps that offset back toward zero every 15 ms.
 */
package com.calrivo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

@Deprecated
public class StretchScrollView extends ScrollView {

	public StretchScrollView(Context context) {
		super(context);
		init();
	}

	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	private float lastTouchY;

	boolean isBouncing = false;
	int scrollOffset = 0, bounceStep = 0;

	private Handler bounceHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// scrollOffset counts down by bounceStep every 15 ms; within 5 px, at a step of 0, or
				// once a drag cleared isBouncing, the child snaps to 0. E.g. release at 200 gives
				// step 20 and ten ticks.
				content.scrollBy(0, -bounceStep);
				scrollOffset = scrollOffset - bounceStep;

				if (isBouncing && scrollOffset != 0
						&& Math.abs(scrollOffset) > 5 && bounceStep != 0) {
					bounceHandler.sendEmptyMessageDelayed(1, 15);
				} else {
					content.scrollTo(0, 0);
				}
				break;
			case 0:
			default:
				break;
			}
		}

	};

	private void handleTouch(MotionEvent ev) {

		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// deltaY is positive when the finger moves up; a 20 px move becomes a 13 px child
			// scroll after the 0.65 factor.
			int deltaY = (int) (lastTouchY - y);
			lastTouchY = y;
			if (isAtEdge()) {
				int childScrollY = content.getScrollY();
				// Once the child is 600 px or more out in either direction, further moves add
				// nothing; lastTouchY is already updated, so the next move does not jump.
				if (childScrollY >= 600 || childScrollY <= -600)
					break;
				int dy = (int) (deltaY * .65f);
				content.scrollBy(0, dy);
				// A new drag clears isBouncing, so a spring-back that is still running snaps to 0
				// at its next tick.
				isBouncing = false;
			}
			break;
		case MotionEvent.ACTION_UP:

			// start springing back to the rest position
			scrollOffset = content.getScrollY();
			if (scrollOffset != 0) {
				isBouncing = true;
				// The step is a tenth of the offset, cut to an int, so an offset of 7 gives a step
				// of 0 and the first tick snaps straight to 0.
				bounceStep = (int) (scrollOffset / 10.0f);
				bounceHandler.sendEmptyMessage(1);
			}

			break;
		default:
			break;
		}
	}

	private boolean isAtEdge() {
		// The bottom edge is the child's height minus this view's height; a 1500 px child in a
		// 1000 px view counts as at an edge at scroll 0 or 500.
		int offset = content.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == offset;
	}

	@Override
	protected void onFinishInflate() {
		if (this.getChildCount() > 0) {
			// Only the first child present after inflation is captured; while content is null,
			// onTouchEvent skips the stretch handling.
			content = this.getChildAt(0);
		}
	}

	View content;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getY();
			return super.onInterceptTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			final float y = ev.getY();
			// Any vertical move of more than 3 px from the last recorded y takes the gesture away
			// from the children.
			return Math.abs(y - lastTouchY) > 3;
		default:
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content != null) {
			handleTouch(ev);
		}
		return super.onTouchEvent(ev);
	}

}
