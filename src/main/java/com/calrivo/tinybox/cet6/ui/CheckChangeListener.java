/*
 * Checkbox callback on the settings screen that passes the new checked state and the fragment's
 * activity to ColorTheme.setColorful.
 */
package com.calrivo.tinybox.cet6.ui;

import android.widget.CompoundButton;

import com.calrivo.tinybox.cet6.theme.ColorTheme;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment fragment;

    CheckChangeListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ColorTheme theme = ColorTheme.getInstance(fragment.context);
        theme.setColorful(fragment.activity, checked);
    }
}
