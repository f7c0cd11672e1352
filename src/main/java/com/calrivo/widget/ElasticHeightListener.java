/*
 * On each animation frame, copies the animator's integer value into the height of the scroll
 * view's spacer, so the spacer grows or shrinks with the animation.
 */
package com.calrivo.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ElasticHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final ElasticScrollView scrollView;

    ElasticHeightListener(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int dragOffset = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = scrollView.spacerView.getLayoutParams();
        params.height = dragOffset;
        // Assigning the params again makes the spacer lay itself out with the new height.
        scrollView.spacerView.setLayoutParams(params);
    }
}
