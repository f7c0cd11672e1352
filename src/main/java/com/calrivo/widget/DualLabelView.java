/*
 * Builds a vertical two-line label, with a title TextView stacked above a subtitle TextView. Both
 * are full width and as tall as their text, and the setters replace either text later.
 */
package com.calrivo.widget;

import android.content.Context;
import android.text.Spanned;
import android.widget.LinearLayout;
import android.widget.TextView;

class DualLabelView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;

    public DualLabelView(Context c, String title, String subtitle) {
        super(c);
        setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(c);
        // The bottom 4 here plus the subtitle's top 4 leave an 8-pixel gap between the lines,
        // against 10 at the outer edges; the values are raw pixels, not dp.
        titleView.setPadding(12, 10, 12, 4);
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        subtitleView = new TextView(c);
        subtitleView.setPadding(12, 4, 12, 10);
        subtitleView.setText(subtitle);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * This overload keeps the styling spans of formatted text, which the String overload cannot
     * carry.
     */
    public void setTitle(Spanned title) {
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

}
