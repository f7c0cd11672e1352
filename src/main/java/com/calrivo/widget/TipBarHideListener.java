/*
 * Once an animation ends, sets the tip bar's tip view to GONE, which removes it from layout; start
 * and repeat events do nothing.
 */
package com.calrivo.widget;

import android.view.View;
import android.view.animation.Animation;

class TipBarHideListener implements Animation.AnimationListener{
    final TipBarView tipBar;

    TipBarHideListener(TipBarView tipBarView) {
        this.tipBar = tipBarView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        tipBar.tipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
