/*
 * About screen. onCreateView inflates the layout and maps six setting bars by position, and
 * onResume binds a model and a click listener to each bar. Positions follow settingIds: bar 0 is
 * update, 1 to 3 are qq, weixin and weibo, 4 is feedback and 5 is rate. The update bar leads to
 * checkForUpdate, whose Umeng result reaches UpdateCheckListener. onActivityCreated passes the
 * logo bar to the host's ad setup when the host is a BaseActivity.
 */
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

    /**
     * Sets the final iconResId, which every bar uses as its arrow image.
     */
    public AboutFragment() {
        iconResId = R.drawable.ic_custom;
    }

    //about explain items
    static int[] settingIds = new int[]{R.id.settingBarUpdate, R.id.settingBarQq, R.id.settingBarWeixin,
            R.id.settingBarWeibo, R.id.settingBarFeedback, R.id.settingBarRate
    };

    /**
     * Keyed by position in settingIds, not by view id, so setupSettingBars reads it with get(0) to
     * get(5).
     */
    SparseArray<SettingBarView> settingBars = new SparseArray<SettingBarView>();

    final int iconResId;

    private LogoBarView logoBar;

    public static AboutFragment newInstance(){
        return new AboutFragment();
    }

    /**
     * Runs on every onResume and rebuilds all models and listeners each time. It needs
     * findSettingBars to have filled settingBars first; otherwise get returns null for the missing
     * positions.
     */
    private void setupSettingBars(){
        SettingModel updateModel = new SettingModel();
        //check for update
        updateModel.setDividerFlags(1);
        updateModel.setTitle("");
        updateModel.setArrowRes(iconResId);
        settingBars.get(0).bindModel(updateModel);
        settingBars.get(0).setOnClickListener(new UpdateClickListener(this));

        SettingModel rateModel = new SettingModel();
        //rate the app
        rateModel.setDividerFlags(1);
        rateModel.setTitle("");
        rateModel.setArrowRes(iconResId);
        settingBars.get(5).bindModel(rateModel);
        settingBars.get(5).setOnClickListener(new RateClickListener(this));

        
        //feedback setting
        SettingModel feedbackModel = new SettingModel();
        // The feedback and weibo bars use divider flag 3, while the other four bars use 1.
        feedbackModel.setDividerFlags(3);
        feedbackModel.setTitle("");
        feedbackModel.setArrowRes(iconResId);
        settingBars.get(4).bindModel(feedbackModel);
        settingBars.get(4).setOnClickListener(new FeedbackClickListener(this));

        //qq setting
        SettingModel qqModel = new SettingModel();
        qqModel.setDividerFlags(1);
        // The "" + prefix turns the Config value into a String, whatever its type.
        qqModel.setTitle("" + Config.COPY_QQ);
        qqModel.setArrowRes(iconResId);
        settingBars.get(1).bindModel(qqModel);
        settingBars.get(1).setOnClickListener(new QqClickListener(this));

        SettingModel weixinModel = new SettingModel();
        weixinModel.setDividerFlags(1);
        weixinModel.setTitle("" + Config.COPY_WEIXIN);
        weixinModel.setArrowRes(iconResId);
        settingBars.get(2).bindModel(weixinModel);
        settingBars.get(2).setOnClickListener(new WeixinClickListener(this));


        SettingModel weiboModel = new SettingModel();
        //weibo setting
        weiboModel.setDividerFlags(3);
        weiboModel.setTitle("" + Config.COPY_WEIBO);
        weiboModel.setArrowRes(iconResId);
        settingBars.get(3).bindModel(weiboModel);
        settingBars.get(3).setOnClickListener(new WeiboClickListener(this));

    }

    private void findSettingBars(){
        for(int i = 0; i < settingIds.length; i++){
            // Position i gets the view for settingIds[i]; an id missing from the layout stores
            // null at that position.
            settingBars.put(i, (SettingBarView)findChildView(settingIds[i]));
        }
    }


    void checkForUpdate(){
        // Resets the agent to its defaults and turns off its automatic popup, so
        // UpdateCheckListener decides what to show, then starts the check with forceUpdate.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(context);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // logoBar is assigned in onCreateView, which runs before onActivityCreated, so the ad
        // setup receives the inflated bar.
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
        // The page name must match the onPageStart call in onResume so each analytics page pair
        // closes.
        MobclickAgent.onPageEnd("AboutFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutFragment");
        // Binding here rather than in onCreateView refreshes the bars each time the screen
        // returns.
        setupSettingBars();
    }
}
