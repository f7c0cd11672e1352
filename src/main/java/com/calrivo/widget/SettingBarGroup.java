/*
 * Makes a fixed set of setting bars act like radio buttons. Wrapped click listeners report each
 * click to selectBar, which checks the clicked bar and unchecks every other bar. setBars must be
 * called first, because both other methods iterate its list.
 */
package com.calrivo.widget;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public class SettingBarGroup {
    private List<SettingBarView> settingBars;

    public void setAllClickListeners(View.OnClickListener listener) {
        // A null listener leaves the bars' existing listeners in place.
        if (listener != null) {
            for (SettingBarView v : settingBars) {
                v.setOnClickListener(new GroupClickListener(this, listener));
            }
        }
    }

    public void selectBar(SettingBarView currentBar) {
        if (currentBar != null) {
            // Only bars whose state changes are refreshed, except that the clicked bar is
            // refreshed even if it was already checked.
            for (SettingBarView v : settingBars) {
                if (v == currentBar) {
                    //设置选中标记，并且刷新
                    v.getModel().setChecked(true);
                    v.refresh();
                } else {
                    //如果已经选中，取消选中
                    if (v.getModel().isChecked()) {
                        //取消标记，并且刷新
                        v.getModel().setChecked(false);
                        v.refresh();
                    }
                }
            }
        }
    }

    public void setBars(SettingBarView... settingBars) {
        this.settingBars = Arrays.asList(settingBars);
    }
}
