/*
 * Paints the stock horizontal progress bar through super.onDraw, then writes the percentage over
 * it. The text is white, 10 sp, right-aligned at the right padding edge and centred vertically.
 */
package com.calrivo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with its percentage written at the right end.
 */
public class NumberProgressBarView extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
        // The minimum height is one and a half times the text size, so the number fits.
        setMinimumHeight((int) (textPaint.getTextSize() * 1.5f));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The percent is an integer rounded down: 37 of 200 gives 18. A max of zero draws 0%
        // instead of dividing by zero.
        int percent = getMax() > 0 ? getProgress() * 100 / getMax() : 0;
        // With right-aligned paint, x is the text's right edge. Subtracting half of ascent plus
        // descent from the centre line puts the middle of the glyphs on the bar's middle.
        canvas.drawText(percent + "%", getWidth() - getPaddingRight(),
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
