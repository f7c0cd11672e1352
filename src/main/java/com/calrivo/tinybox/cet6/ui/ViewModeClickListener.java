/*
 * One handler shared by three setting bars: the clicked view's id selects mode 0, 1 or 2 for
 * ThemeManager.setMode, and a click from any other view does nothing.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.theme.ThemeManager;

class ViewModeClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    ViewModeClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Switching on the view id lets one instance serve every bar; a new bar needs its own case
        // here.
        switch(view.getId()){
            case R.id.settingBar:
                ThemeManager.getInstance(fragment.context).setMode(fragment.activity, 0);
                break;
            case R.id.settingBar2:
                ThemeManager.getInstance(fragment.context).setMode(fragment.activity, 1);
                break;
            case R.id.settingBar3:
                ThemeManager.getInstance(fragment.context).setMode(fragment.activity, 2);
                break;
            default:
                //do nothing
                break;
        }

    }
}
