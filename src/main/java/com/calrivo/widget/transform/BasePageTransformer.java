package com.calrivo.widget.transform;

import android.support.v4.view.ViewPager;

/**
 * Base of the pager's page transforms.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Whether the transform may be drawn with the pages in reverse order.
     */
    protected boolean supportsReverse() {
        return false;
    }
}
