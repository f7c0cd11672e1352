/*
 * On each animation frame, shifts the content view vertically by the animated offset from its
 * saved initial bounds, keeping its size. For example, bounds with top 0 and bottom 500 and an
 * offset of 40 place it from 40 to 540.
 */
package com.calrivo.widget;

import android.animation.ValueAnimator;

class ElasticLayoutListener implements ValueAnimator.AnimatorUpdateListener {

    final ElasticScrollView scrollView;

    ElasticLayoutListener(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int dragOffset = (Integer) animation.getAnimatedValue();
        scrollView.contentView.layout(scrollView.initialBounds.left, scrollView.initialBounds.top + dragOffset,
                scrollView.initialBounds.right, scrollView.initialBounds.bottom + dragOffset);
    }
}
