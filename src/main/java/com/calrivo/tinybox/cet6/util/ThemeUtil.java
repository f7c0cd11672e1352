/*
 * Reads colorPrimaryDark from the context's current theme.
 */
package com.calrivo.tinybox.cet6.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtil {

    public static int getPrimaryDarkColor(Context context) {

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.colorPrimaryDark });

        // Falls back to 0xFFF44336 when the theme does not set the attribute; recycle then frees
        // the TypedArray.
        int color = typedArray.getColor(0, 0xFFF44336);
        typedArray.recycle();
        return color;
    }
}
