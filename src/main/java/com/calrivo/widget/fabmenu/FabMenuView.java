/*
 * A floating action button that also implements the sheet library's AnimatedFab, so that
 * MaterialSheetFab can drive it. The three constructors pass through to FloatingActionButton, for
 * creation in code, from XML, or with a default style attribute.
 */
package com.calrivo.widget.fabmenu;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.calrivo.widget.R;
import com.gordonwong.materialsheetfab.AnimatedFab;

public class FabMenuView extends FloatingActionButton implements AnimatedFab {

    public FabMenuView(Context context) {
        super(context);
    }

    public FabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FabMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the fab where it stands: MaterialSheetFab moves it itself, and no caller asks for
     * another place.
     */
    @Override
    public void show(float translationX, float translationY) {
        // Runs FloatingActionButton's own built-in show animation.
        show();
    }

    private Interpolator getInterpolator() {
        return AnimationUtils.loadInterpolator(getContext(), R.interpolator.fab_transformation_sheet_rotation);
    }
}
