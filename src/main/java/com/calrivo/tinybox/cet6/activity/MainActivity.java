/*
 * The main tabbed screen. It builds a ViewPager and TabLayout from MainPagerAdapter's titles and
 * opens on page 2 unless an intent extra names another tab. Menu items can share, search, send
 * feedback, rate, or jump to tabs by title. Leaving needs two back presses within one second, and
 * that also shuts down TTS. On resume it schedules an interstitial, throttled by a static
 * timestamp, and the schedule is cancelled in onStop.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.adapter.MainPagerAdapter;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.speech.TtsManager;
import com.calrivo.tinybox.cet6.util.IntentUtil;
import com.calrivo.tinybox.cet6.util.MessageUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    private Toolbar toolbar;
    private MainPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Unlike DetailActivity's interval, this delay is fixed. Each scheduled interstitial waits the
     * same time.
     */
    long delay = Config.TIME_FIRST_ADD_Interstitial;

    Runnable interstitialRunnable = new MainActivityRunnable(this);

    private void applyStartPage() {
        // Page 2 is the default start. A matching tab-name extra below overrides it.
        viewPager.setCurrentItem(2);

        // Keeps one page on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(1);

        Intent intent = getIntent();
        if (intent != null) {
            String startTab = intent.getStringExtra("KEY_START_PAGE_NAME");
            if (!TextUtils.isEmpty(startTab)) {
                selectTab(startTab);
            } // if
        } // if
    }

    private void initData() {
        tabTitles = Arrays.asList(MainPagerAdapter.titles);
        // Starts empty and is handed to MainPagerAdapter with the titles.
        fragments = new ArrayList<>();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        toolbar.setTitle(R.string.app_name);
    }

    private void initPlaceholder() {

    }

    /**
     * Must run after initData, because the adapter takes tabTitles and fragments. Must run before
     * initTabs, because setupWithViewPager needs the adapter.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    // 根据标题选择Tab
    void selectTab(String name) {
        if (tabTitles == null || viewPager == null) {
            return;
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            String str = tabTitles.get(i);
            if (str.equals(name)) {
                viewPager.setCurrentItem(i);

                break;
            } // if
        } // for
    }

    /**
     * Starting at -1 means the first press is always treated as outside the window. For example, a
     * press at time t shows the toast. Another at t+600 ms exits. One at t+1500 ms shows the toast
     * again.
     */
    long lastBackPressTime = -1;

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 1000L) {
            MessageUtil.showToast(getApplicationContext(), "再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            // 关闭TTS Service
            TtsManager.getInstance(context).shutdown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.update(this);

        OnlineConfigAgent.getInstance().updateOnlineConfig(context);

        setContentView(R.layout.activity_main);

        // TTS is started here and shut down only on the confirmed back press.
        TtsManager.getInstance(context).init();

        initData();

        initViewPager();

        initTabs();

        initPlaceholder();

        initToolbar();

        applyStartPage();

        initBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handled items return true. Settings and about switch tabs by their titles. Unknown ids
        // go to the superclass.
        switch (id) {
            case R.id.share_bar:
                MobclickAgent.onEvent(context, "share_bar");
                shareApp();
                break;
            case R.id.search_bar:
                MobclickAgent.onEvent(context, "search_bar");
                openSearch();
                break;
            case R.id.ic_settings:
                selectTab("设置");
                break;
            case R.id.feedback:
                MobclickAgent.onEvent(context, "feedback");
                FeedbackAgent agent = new FeedbackAgent(context);
                agent.startFeedbackActivity();
                break;
            case R.id.rating:
                MobclickAgent.onEvent(context, "rating");
                IntentUtil.openMarket(activity);
                break;
            case android.R.id.home:
                break;
            case R.id.about:
                selectTab("关于");
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Static, so the throttle spans every instance in the process. With a span of 60000 ms,
     * resumes at 0 s and 30 s schedule once, while a resume at 70 s schedules again.
     */
    static long lastShownTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        if (System.currentTimeMillis() - lastShownTime > Config.TIME_MIN_SPAN_Interstitial) {
            lastShownTime = System.currentTimeMillis();
            // The interstitial is created here, so by the time the post runs, showInterstitialAd
            // either shows it if it is ready or loads it again.
            this.initInterstitialAd();
            handler.postDelayed(interstitialRunnable, delay);
        }
    }

    /**
     * Posted by onResume once the interstitial is armed.
     */
    void runScheduledTask() {
        showInterstitialAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending interstitial so it cannot fire while the screen is not visible.
        handler.removeCallbacks(interstitialRunnable);
    }
}
