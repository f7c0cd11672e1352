/*
 * Writes the auto-voice switch state to preferences each time the switch on its setting bar
 * toggles, using the owning fragment's context.
 */
package com.calrivo.tinybox.cet6.ui;

import android.widget.CompoundButton;

import com.calrivo.tinybox.cet6.data.SettingsPrefs;

class AutoVoiceListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    AutoVoiceListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SettingsPrefs.setAutoVoice(fragment.context, b);
    }
}
