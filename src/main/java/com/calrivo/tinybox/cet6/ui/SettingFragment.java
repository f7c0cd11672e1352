/*
 * Shows the settings screen and keeps its rows in step with stored preferences. onCreateView
 * inflates the layout, binds the divider bar and color picker, and collects the seven setting bars
 * into a map keyed by view id. onResume then rebuilds each row's model from preferences and theme
 * state and attaches fresh listeners, which write changes back. Because refreshSettings looks bars
 * up in that map, collectSettingBars must run first. Page start and end are reported to the
 * analytics agent on resume and pause.
 */
package com.calrivo.tinybox.cet6.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.widget.ColorPickerView;
import com.calrivo.widget.DividerBarView;
import com.calrivo.widget.SettingBarGroup;
import com.calrivo.widget.SettingBarView;
import com.calrivo.widget.SettingModel;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SettingFragment extends BaseFragment {

    /**
     * Every id here must exist in the settings layout, because collectSettingBars stores whatever
     * findChildView returns and the refresh code calls methods on those bars directly.
     */
    static int[] settingIds = {R.id.settingBar, R.id.settingBar2, R.id.settingBar3, R.id.settingBarColorful, R.id.settingBarDefaultMeaning, R.id.settingBarAutoVoice, R.id.settingBarReshuffle};
    private DividerBarView dividerBar;
    private ColorPickerView colorPicker;
    HashMap<Integer, SettingBarView> settingBars = new HashMap<Integer, SettingBarView>();
    SettingBarGroup themeGroup;
    final int iconRefresh = R.drawable.ic_refresh_black_24dp;
    final int iconDefault = R.drawable.ic_settings_white_24dp;

    public SettingFragment() {
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * 从SharePrefs读取对应值并刷新视图显示
     */
    private void refreshSettings() {
        // Switch bars get switch state 1 when the stored flag is true and -1 when it is false.
        int position;
        // Default meaning
        position = SettingsPrefs.isDefaultMeaning(context) ? 1 : -1;
        // Each switch row gets a new model bound on every refresh, so the shown state matches the
        // preference as read at this resume.
        SettingModel defaultMeaningModel = new SettingModel();
        defaultMeaningModel.setDividerFlags(1);
        defaultMeaningModel.setTitle("\u9ed8\u8ba4\u663e\u793a\u91ca\u4e49");
        defaultMeaningModel.setSwitchState(position);
        settingBars.get(R.id.settingBarDefaultMeaning).bindModel(defaultMeaningModel);
        // A new listener is attached on each refresh, and it saves every toggle at once rather
        // than when the screen is left.
        settingBars.get(R.id.settingBarDefaultMeaning).setOnSwitchChangeListener(new DefaultMeaningListener(this));

        // Auto voice
        position = SettingsPrefs.isAutoVoice(context) ? 1 : -1;
        SettingModel autoVoiceModel = new SettingModel();
        autoVoiceModel.setDividerFlags(1);
        autoVoiceModel.setTitle("\u6d4f\u89c8\u81ea\u52a8\u53d1\u97f3");
        autoVoiceModel.setSwitchState(position);
        settingBars.get(R.id.settingBarAutoVoice).bindModel(autoVoiceModel);
        settingBars.get(R.id.settingBarAutoVoice).setOnSwitchChangeListener(new AutoVoiceListener(this));

        // Reshuffle
        int seed = SettingsPrefs.getOutOfOrderSeed(context);
        // The reshuffle row has no switch state; it shows a refresh icon and acts on a click.
        SettingModel reshuffleModel = new SettingModel();
        reshuffleModel.setDividerFlags(3);
        reshuffleModel.setTitle("\u91cd\u65b0\u751f\u6210\u4e71\u5e8f");
        reshuffleModel.setArrowRes(iconRefresh);
        settingBars.get(R.id.settingBarReshuffle).bindModel(reshuffleModel);
        // The seed is read here and passed to the listener, which computes the next seed from this
        // value.
        settingBars.get(R.id.settingBarReshuffle).setOnClickListener(new ReshuffleClickListener(this, seed));

        // Theme mode
        setupThemeBars();

        // Color picker
        colorPicker.setColors(ThemeManager.getInstance(context).getThemeIconIds(), ThemeManager.getInstance(context).getThemeId());

        // Colorful
        position = ColorTheme.getInstance(context).isColorful() ? 1 : -1;
        // The colorful flag comes from ColorTheme, not SettingsPrefs, and its switch changes go to
        // CheckChangeListener.
        SettingModel colorfulModel = new SettingModel();
        colorfulModel.setDividerFlags(3);
        colorfulModel.setTitle("\u5185\u5bb9\u591a\u79cd\u989c\u8272");
        colorfulModel.setSwitchState(position);
        settingBars.get(R.id.settingBarColorful).bindModel(colorfulModel);
        settingBars.get(R.id.settingBarColorful).setOnSwitchChangeListener(new CheckChangeListener(this));

        // Share to
        dividerBar.setTitle("\u5206\u4eab\u5230");
    }

    private void bindViews() {
        dividerBar = (DividerBarView) findChildView(R.id.dividerBar);
        colorPicker = (ColorPickerView) findChildView(R.id.colorPicker);
        // Taps on a color swatch go to ListItemClickListener with this fragment.
        colorPicker.setOnItemListener(new ListItemClickListener(this));
    }

    private void collectSettingBars() {
        for (int i = 0; i < settingIds.length; i++) {
            settingBars.put(settingIds[i], (SettingBarView) findChildView(settingIds[i]));
        }
    }

    /**
     * Binds the day, night and auto rows, groups them so one row is selected, and selects the row
     * that matches the theme manager's mode.
     */
    void setupThemeBars() {
        SettingModel dayModeModel = new SettingModel();
        dayModeModel.setDividerFlags(1);
        dayModeModel.setTitle("\u65e5\u95f4\u6a21\u5f0f");
        // The checked flags set here are followed by selectBar below, which picks the row for the
        // stored mode.
        dayModeModel.setChecked(true);
        settingBars.get(R.id.settingBar).bindModel(dayModeModel);

        SettingModel nightModeModel = new SettingModel();
        nightModeModel.setDividerFlags(4);
        nightModeModel.setTitle("\u591c\u95f4\u6a21\u5f0f");
        nightModeModel.setChecked(false);
        settingBars.get(R.id.settingBar2).bindModel(nightModeModel);

        SettingModel autoModeModel = new SettingModel();
        autoModeModel.setDividerFlags(6);
        autoModeModel.setTitle("\u81ea\u52a8\u8bc6\u522b");
        autoModeModel.setChecked(false);
        settingBars.get(R.id.settingBar3).bindModel(autoModeModel);

        themeGroup = new SettingBarGroup();
        themeGroup.setBars(settingBars.get(R.id.settingBar), settingBars.get(R.id.settingBar2), settingBars.get(R.id.settingBar3));
        themeGroup.setAllClickListeners(new ViewModeClickListener(this));

        SettingBarView barView = null;
        // Mode 0 maps to the first row, 1 to the second and 2 to the third; any other value falls
        // back to the first row.
        switch (ThemeManager.getInstance(context).getMode()) {
            case 0:
                barView = settingBars.get(R.id.settingBar);
                break;
            case 1:
                barView = settingBars.get(R.id.settingBar2);
                break;
            case 2:
                barView = settingBars.get(R.id.settingBar3);
                break;
            default:
                barView = settingBars.get(R.id.settingBar);
                break;
        }
        themeGroup.selectBar(barView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Views are bound before the bars are collected, and both steps must finish before
        // onResume calls refreshSettings.
        bindViews();
        collectSettingBars();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingFragment");
        // Refreshing on every resume rereads preferences and theme state, so the rows show any
        // changes made while the fragment was hidden.
        refreshSettings();
    }
}
