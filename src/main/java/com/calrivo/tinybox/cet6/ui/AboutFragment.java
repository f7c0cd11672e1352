package com.calrivo.tinybox.cet6.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.activity.BaseActivity;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.widget.LogoBarView;
import com.calrivo.widget.SettingBarView;
import com.calrivo.widget.SettingModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class AboutFragment extends BaseFragment {

    public AboutFragment() {
        iconResId = R.drawable.ic_custom;
    }

    //about explain items
    static int[] settingIds = new int[]{R.id.settingBarUpdate, R.id.settingBarQq, R.id.settingBarWeixin,
            R.id.settingBarWeibo, R.id.settingBarFeedback, R.id.settingBarRate
    };

    SparseArray<SettingBarView> settingBars = new SparseArray<SettingBarView>();

    final int iconResId;

    private LogoBarView logoBar;

    public static AboutFragment newInstance(){
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    private void setupSettingBars(){
        SettingModel setting2 = new SettingModel();
        //check for update
        setting2.setSize(1);
        setting2.setTitle("");
        setting2.setColor(iconResId);
        settingBars.get(0).bindModel(setting2);
        settingBars.get(0).setOnClickListener(new UpdateClickListener(this));

        SettingModel setting6 = new SettingModel();
        //rate the app
        setting6.setSize(1);
        setting6.setTitle("");
        setting6.setColor(iconResId);
        settingBars.get(5).bindModel(setting6);
        settingBars.get(5).setOnClickListener(new RateClickListener(this));

        
        //feedback setting
        SettingModel setting5 = new SettingModel();
        setting5.setSize(3);
        setting5.setTitle("");
        setting5.setColor(iconResId);
        settingBars.get(4).bindModel(setting5);
        settingBars.get(4).setOnClickListener(new FeedbackClickListener(this));

        //qq setting
        SettingModel setting = new SettingModel();
        setting.setSize(1);
        setting.setTitle("" + Config.COPY_QQ);
        setting.setColor(iconResId);
        settingBars.get(1).bindModel(setting);
        settingBars.get(1).setOnClickListener(new QqClickListener(this));

        SettingModel setting1 = new SettingModel();
        setting1.setSize(1);
        setting1.setTitle("" + Config.COPY_WEIXIN);
        setting1.setColor(iconResId);
        settingBars.get(2).bindModel(setting1);
        settingBars.get(2).setOnClickListener(new WeixinClickListener(this));


        SettingModel setting4 = new SettingModel();
        //weibo setting
        setting4.setSize(3);
        setting4.setTitle("" + Config.COPY_WEIBO);
        setting4.setColor(iconResId);
        settingBars.get(3).bindModel(setting4);
        settingBars.get(3).setOnClickListener(new WeiboClickListener(this));

    }

    private void findSettingBars(){
        for(int i = 0; i < settingIds.length; i++){
            settingBars.put(i, (SettingBarView)findChildView(settingIds[i]));
        }
    }


    void checkForUpdate(){
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(context);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).initRecommendAd_SSP(logoBar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.about_layout, container, false);
        findSettingBars();
        logoBar = (LogoBarView) findChildView(R.id.logoBar);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutFragment");
        setupSettingBars();
    }
}
