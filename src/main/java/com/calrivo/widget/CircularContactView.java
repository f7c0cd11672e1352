/*
 * Builds its content in code. An oval GradientDrawable becomes the frame's background, and one
 * centred TextView fills the frame. The one-argument constructor delegates to the two-argument
 * one, which sets this up. setTextAndBackgroundColor changes the text and the circle's fill
 * together. getTextView lets callers style the text further.
 */
package com.calrivo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Round avatar: a text, such as a word's first letter, centred on a filled circle.
 */
public class CircularContactView extends FrameLayout {
    private final TextView textView;
    private final GradientDrawable circle = new GradientDrawable();

    public CircularContactView(Context context) {
        this(context, null);
    }

    public CircularContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        setBackground(circle);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // This is 20 sp, because setTextSize without a unit is in scaled pixels.
        textView.setTextSize(20);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextAndBackgroundColor(String text, int backgroundColor) {
        textView.setText(text);
        circle.setColor(backgroundColor);
    }
}
