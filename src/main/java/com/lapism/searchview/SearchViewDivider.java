/*
 * Draws the theme's list divider between the items of a RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves a gap the size of the divider before each item's
 * leading edge, and onDraw paints the drawable into those gaps beneath the items. With no divider
 * drawable, both methods fall back to the base class, which reserves and draws nothing. Two flags,
 * both starting false, control a gap before the first item and one after the last.
 */
package com.lapism.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SearchViewDivider extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;
    /**
     * While these are false, the first item gets no leading gap and the last item gets no trailing
     * gap.
     */
    private boolean showFirstDivider = false;
    private boolean showLastDivider = false;

    public SearchViewDivider(Context context, AttributeSet attrs) {
        int[] ATTRS = new int[]{android.R.attr.listDivider};
        // Index 0 matches the single entry in ATTRS, and recycle returns the TypedArray to the
        // system.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        setDivider(a.getDrawable(0));
        a.recycle();
    }

    private int getOrientation(RecyclerView parent) {
        // GridLayoutManager also passes, because it extends LinearLayoutManager; any other manager
        // makes both callbacks throw once a divider is set.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager");
        }
    }

    private void setDivider(Drawable divider) {
        this.divider = divider;
        dividerHeight = (divider == null ? 0 : divider.getIntrinsicHeight());
        dividerWidth = (divider == null ? 0 : divider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        boolean isFirst = position == 0;
        // This requires an adapter, because a null adapter throws here.
        boolean isLast = position == parent.getAdapter().getItemCount() - 1;
        // With three items, height 2 and both flags false, item 0 gets top 0, items 1 and 2 get
        // top 2, and no item gets a bottom offset.
        boolean hasTopOffset = showFirstDivider || !isFirst;
        boolean hasBottomOffset = showLastDivider && isLast;

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = hasTopOffset ? dividerHeight : 0;
            outRect.bottom = hasBottomOffset ? dividerHeight : 0;
        } else {
            // Horizontal lists follow the same rules, applied to the left and right edges with the
            // divider's width.
            outRect.left = hasTopOffset ? dividerWidth : 0;
            outRect.right = hasBottomOffset ? dividerWidth : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int size;

        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = dividerHeight;
            // Vertical dividers span the list inside its padding, so only top and bottom change
            // for each child.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = dividerWidth;
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // Mirrors getItemOffsets: item 0 has no reserved gap unless showFirstDivider is set.
            if (params.getViewLayoutPosition() == 0 && !showFirstDivider) {
                continue;
            }

            if (orientation == LinearLayoutManager.VERTICAL) {
                // Fills the reserved gap just outside the top margin: a child top of 100, margin 8
                // and size 2 give a divider from 90 to 92.
                top = child.getTop() - params.topMargin - size;
                bottom = top + size;
            } else { //horizontal
                left = child.getLeft() - params.leftMargin - size;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // show last divider
        if (showLastDivider && childCount > 0) {
            View child = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Draws the trailing divider only when the last attached child is the adapter's final
            // item; with no adapter, itemCount - 1 is -1 and never matches.
            if (params.getViewLayoutPosition() == itemCount - 1) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + size;
                } else { // horizontal
                    left = child.getRight() + params.rightMargin;
                    right = left + size;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
