/*
 * Tilts each page around its bottom centre by an angle that grows with its position.
 */
package com.calrivo.widget.transform;

import android.view.View;

public class RotateDownPageTransformer extends BasePageTransformer {

    @Override
    public void transformPage(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        // The angle is 18.75 × position degrees: position 1 gives 18.75, and position -0.5 gives
        // -9.375.
        view.setRotation(-15.0f * position * -1.25f);
    }

    @Override
    protected boolean supportsReverse() {
        return true;
    }
}
