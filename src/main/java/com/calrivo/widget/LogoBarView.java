/*
 * Builds the whole bar in its constructor, without a layout file. It is a vertical column centred
 * horizontally, holding the application's launcher icon, the app_name string at 20 sp and a
 * version line. Each child is added at wrap-content size.
 */
package com.calrivo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.util.PackageUtil;

/**
 * Head of the about page: the app's icon, its name and its version.
 */
public class LogoBarView extends LinearLayout {

    public LogoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // This is 24 dp of padding on every side, converted by hand with the display density. At
        // density 2 it is 48 px, and the cast drops any fraction.
        int padding = (int) (getResources().getDisplayMetrics().density * 24);
        setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        icon.setImageResource(context.getApplicationInfo().icon);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        name.setTextSize(20);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView version = new TextView(context);
        // The version name is prefixed with V, so a version name of 1.2 shows as V1.2.
        version.setText("V" + PackageUtil.getVersionName(context));
        addView(version, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
