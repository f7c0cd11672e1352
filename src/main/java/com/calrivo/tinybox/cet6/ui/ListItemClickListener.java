/*
 * Settings list callback that uses the tapped row's position directly as the theme id for
 * ThemeManager, so the list order must match the theme ids.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calrivo.tinybox.cet6.theme.ThemeManager;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final SettingFragment fragment;

    ListItemClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeManager.getInstance(fragment.context).setThemeId(fragment.activity, position);
    }
}
