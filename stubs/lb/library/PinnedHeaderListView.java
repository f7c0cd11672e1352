// Stand-in for the pinned-section list library's PinnedHeaderListView: a ListView that draws the
// section letter of its first visible row in a header pinned over the top of the list.
package lb.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The pinned header shows only with a header view set and an adapter that is a
 * SearchablePinnedHeaderListViewAdapter; otherwise this is a plain ListView. When the next
 * section's first row reaches the header, it pushes the header up out of the list.
 */
public class PinnedHeaderListView extends ListView {

    private View headerView;
    private TextView headerText;
    private SearchablePinnedHeaderListViewAdapter<?> pinnedAdapter;
    private boolean transparencyChanges = true;

    private boolean headerShown;
    private int headerOffset;
    private String headerLetter;
    private Integer appliedBackgroundColor;
    private Integer appliedTextColor;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the view drawn as the pinned header; the letter goes into the view itself if it is a
     * TextView, or else into the first TextView inside it. Null removes the pinned header.
     */
    public void setPinnedHeaderView(View view) {
        headerView = view;
        headerText = view == null ? null : findTextView(view);
        headerShown = false;
        headerLetter = null;
        appliedBackgroundColor = null;
        appliedTextColor = null;
        requestLayout();
        invalidate();
    }

    /**
     * True (the default) fades the header out while the next section pushes it up; false keeps it
     * opaque.
     */
    public void setEnableHeaderTransparencyChanges(boolean enable) {
        transparencyChanges = enable;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedAdapter = adapter instanceof SearchablePinnedHeaderListViewAdapter
                ? (SearchablePinnedHeaderListViewAdapter<?>) adapter : null;
        headerShown = false;
    }

    /**
     * Called by SearchablePinnedHeaderListViewAdapter.onScroll with the first visible row.
     */
    void refreshPinnedHeader(int firstVisibleItem) {
        updateHeader(firstVisibleItem);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureHeader();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            layoutHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        updateHeader(getFirstVisiblePosition());
        if (!headerShown) {
            return;
        }

        int saveCount = canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
        int height = headerView.getHeight();
        if (transparencyChanges && headerOffset < 0 && height > 0) {
            int alpha = 255 * (height + headerOffset) / height;
            canvas.saveLayerAlpha(0, 0, headerView.getWidth(), height, alpha);
        }
        headerView.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Works out whether the header shows for firstVisible, with which letter and colours, and how
     * far the next section pushes it up.
     */
    private void updateHeader(int firstVisible) {
        headerShown = false;
        if (headerView == null || pinnedAdapter == null || getChildCount() == 0) {
            return;
        }
        int position = firstVisible - getHeaderViewsCount();
        String letter = pinnedAdapter.sectionLetter(position);
        if (letter == null) {
            return;
        }

        if (!letter.equals(headerLetter)) {
            headerLetter = letter;
            if (headerText != null) {
                headerText.setText(letter);
            }
        }
        Integer background = pinnedAdapter.headerBackgroundColor();
        if (background != null && !background.equals(appliedBackgroundColor)) {
            headerView.setBackgroundColor(background);
            appliedBackgroundColor = background;
        }
        Integer textColor = pinnedAdapter.headerTextColor();
        if (headerText != null && textColor != null && !textColor.equals(appliedTextColor)) {
            headerText.setTextColor(textColor);
            appliedTextColor = textColor;
        }
        if (headerView.isLayoutRequested() || headerView.getWidth() == 0) {
            measureHeader();
            layoutHeader();
        }

        int height = headerView.getHeight();
        headerOffset = 0;
        if (getChildCount() > 1 && pinnedAdapter.isFirstOfSection(position + 1)) {
            int nextTop = getChildAt(1).getTop() - getPaddingTop();
            if (nextTop < height) {
                headerOffset = nextTop - height;
            }
        }
        headerShown = true;
    }

    private void measureHeader() {
        int width = Math.max(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), 0);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(widthSpec, heightSpec);
    }

    private void layoutHeader() {
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
