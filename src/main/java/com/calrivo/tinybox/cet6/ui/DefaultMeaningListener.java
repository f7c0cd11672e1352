/*
 * Writes the default-meaning switch state to preferences each time the switch on its setting bar
 * toggles, using the owning fragment's context.
 */
package com.calrivo.tinybox.cet6.ui;

import android.widget.CompoundButton;

import com.calrivo.tinybox.cet6.data.SettingsPrefs;

class DefaultMeaningListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    DefaultMeaningListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SettingsPrefs.setDefaultMeaning(fragment.context, b);
    }
}
