/*
 * A ListView that floats a small panel beside its vertical scrollbar thumb while the list scrolls.
 * The view registers itself as the platform scroll listener, keeps any outside listener in
 * scrollListener and forwards every callback to it. On each scroll, onScroll finds the row under
 * the thumb's center and tells positionListener when that row's position changes, so the listener
 * can fill the panel. It then re-measures the panel and lays it out level with the thumb, and
 * onLayout reuses the stored panelTop. showPanel reveals the panel and schedules hidePanelTask,
 * and dispatchDraw paints the panel by hand because it is not added as a child.
 */
package com.calrivo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calrivo.tinybox.cet6.R;

public class ScrollBarPanelListView extends ListView implements AbsListView.OnScrollListener {
    private int panelTop = 0;
    private int measureWidthSpec;
    private int measureHeightSpec;

    /**
     * The panel is null until setScrollBarPanel runs, and onScroll, onLayout, onMeasure and
     * dispatchDraw all skip it while it is null.
     */
    View scrollBarPanel = null;

    /**
     * This holds the adapter position last reported to positionListener; it starts at -1 so that
     * the first row found is always reported.
     */
    private int currentPosition = -1;

    private AbsListView.OnScrollListener scrollListener = null;
    private OnPositionChangedListener positionListener;
    private Animation showAnimation = null;
    Animation fadeAnimation = null;
    private final Handler handler = new Handler();
    /**
     * Any pending run is removed in showPanel before each repost and in onDetachedFromWindow, so
     * at most one hide stays queued and none is left after detaching.
     */
    private final Runnable hidePanelTask = new ScrollBarAnimationTask(this);

    public ScrollBarPanelListView(Context context) {
        this(context, null);
    }

    public ScrollBarPanelListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollBarPanelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The listener is set on super directly because the overridden setOnScrollListener only
        // stores an outside listener.
        super.setOnScrollListener(this);

        if (panelLayoutId != -1) {
            setScrollBarPanel(panelLayoutId);
        }

        // The panel's fade lasts as long as the system scrollbar fade.
        int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();

        if (showAnimationId > 0) {
            showAnimation = AnimationUtils.loadAnimation(getContext(), showAnimationId);
        }

        if (fadeAnimationId > 0) {
            fadeAnimation = AnimationUtils.loadAnimation(getContext(), fadeAnimationId);
            fadeAnimation.setDuration(fadeDuration);
            fadeAnimation.setAnimationListener(new HideOnEndListener(this));
        }

    }

    void showPanel() {
        // The show animation starts only on the change from GONE to VISIBLE, so a stream of scroll
        // events does not restart it.
        if (scrollBarPanel.getVisibility() == View.GONE) {
            scrollBarPanel.setVisibility(View.VISIBLE);
            if (null != showAnimation) {
                scrollBarPanel.startAnimation(showAnimation);
            }
        }
        // hide the panel again 500 ms after the last scroll event
        handler.removeCallbacks(hidePanelTask);
        handler.postAtTime(hidePanelTask, AnimationUtils.currentAnimationTimeMillis() + 500L);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if ((scrollBarPanel != null) && (scrollBarPanel.getVisibility() == View.VISIBLE)) {
            // The panel is drawn after the rows, so it sits on top of them.
            drawChild(canvas, scrollBarPanel, getDrawingTime());
        }
    }

    public View getScrollBarPanel() {
        return scrollBarPanel;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(hidePanelTask);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        if ((scrollBarPanel != null)) {
            int	paddingTop = 0;
            // The panel's right edge stops at the scrollbar: left = list width - panel width -
            // scrollbar width.
            int	panelLeft = getMeasuredWidth() - scrollBarPanel.getMeasuredWidth() - getVerticalScrollbarWidth();
            scrollBarPanel.layout(panelLeft, paddingTop + panelTop, panelLeft + scrollBarPanel.getMeasuredWidth(), paddingTop +
                    panelTop + scrollBarPanel.getMeasuredHeight());}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if ((scrollBarPanel != null) && (getAdapter() != null)) {
            // These specs are kept so onScroll can re-measure the panel after the listener changes
            // its content.
            measureWidthSpec = widthMeasureSpec;
            measureHeightSpec = heightMeasureSpec;
            measureChild(scrollBarPanel, widthMeasureSpec, heightMeasureSpec);
        }

    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The panel moves only when both a position listener and a panel are set, but the outside
        // listener below is called either way.
        if (positionListener != null && (scrollBarPanel != null)) {
            showPanel();

            if (totalItemCount > 0) {
                int	paddingTop = 0;
                int	scrollbarWidth = getVerticalScrollbarWidth();
                // height and offset of the scrollbar thumb
                int	thumbHeight = Math.round((float) getMeasuredHeight() * computeVerticalScrollExtent() / computeVerticalScrollRange());
                int	thumbTop = paddingTop + Math.round((float) (getMeasuredHeight() - thumbHeight) * computeVerticalScrollOffset() /(computeVerticalScrollRange() - computeVerticalScrollExtent()));
                int	actualHeight = thumbHeight;
                // Thumb height is at least twice the scrollbar width. E.g. height 800, extent 200,
                // range 1000 gives thumbHeight 160; offset 400 gives thumbTop
                // round(640 * 400 / 800) = 320.
                if (thumbHeight < (scrollbarWidth * 2)){
                    actualHeight = scrollbarWidth * 2;
                }
                // The center is clamped so the thumb's lower half stays inside the list: with
                // height 800, actualHeight 160 and thumbTop 700, the center of 780 becomes 720.
                int	centerY = thumbTop + actualHeight / 2;
                if (centerY + actualHeight / 2 > getMeasuredHeight()){
                    centerY = getMeasuredHeight() - actualHeight / 2;
                }
                // find the child under the thumb center
                int count = getChildCount();
                // A row matches only when the center lies strictly between its top and bottom, so
                // a center exactly on a row boundary matches no row and the reported position
                // stays the same.
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    if ((child != null) && (centerY > child.getTop()) && (centerY < child.getBottom())) {
                        if (currentPosition != (firstVisibleItem + i)) {
                            currentPosition = i + firstVisibleItem;
                            positionListener.onPositionChanged(this, currentPosition, scrollBarPanel);
                            // The panel is re-measured because the listener may have changed its
                            // content, and the layout below needs the new size.
                            measureChild(scrollBarPanel, measureWidthSpec, measureHeightSpec);

                        }
                        break;
                    }
                }

                // The panel is centered on the thumb; if its bottom would pass the list's bottom,
                // it is pinned to that bottom instead. Its top is not clamped, so with a center of
                // 20 and a panel height of 60 the top is -10.
                panelTop = centerY - scrollBarPanel.getMeasuredHeight() / 2;
                int	panelLeft = getMeasuredWidth() -
                        scrollBarPanel.getMeasuredWidth() - getVerticalScrollbarWidth();
                if (panelTop + scrollBarPanel.getMeasuredHeight() <= getMeasuredHeight()) {
                    scrollBarPanel.layout(panelLeft, paddingTop + panelTop, panelLeft + scrollBarPanel.getMeasuredWidth(),paddingTop + panelTop + scrollBarPanel.getMeasuredHeight());
                } else {
                    scrollBarPanel.layout(panelLeft, paddingTop + getMeasuredHeight() -
                            scrollBarPanel.getMeasuredHeight(), panelLeft + scrollBarPanel.getMeasuredWidth(),
                            paddingTop + getMeasuredHeight());
                }

            }

        }

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        positionListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Overriding this keeps this view as the platform listener; an outside listener only
        // receives the forwarded calls.
        scrollListener = listener;
    }

    public void setScrollBarPanel(int resId) {
        // Inflating against this list without attaching gives the panel the list's layout params
        // without adding it as a child.
        setScrollBarPanel(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public void setScrollBarPanel(View view) {
        scrollBarPanel = view;
        // The panel stays hidden until the first scroll calls showPanel, and requestLayout lets
        // onMeasure size it.
        scrollBarPanel.setVisibility(View.GONE);
        requestLayout();
    }


    /**
     * The constructor reads these values: a panel id of -1 skips the panel, and an animation id
     * that is not positive skips that animation.
     */
    int panelLayoutId = R.layout.view_item_scroll_bar;
    int showAnimationId = 2130968588;
    int fadeAnimationId = 2130968589;

}
