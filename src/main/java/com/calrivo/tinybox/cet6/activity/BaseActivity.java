/*
 * Common base for the app's screens. It applies the stored theme colour before creation, keeps the
 * application object, and offers helpers to open search, share the app and create banner,
 * interstitial, icon and recommend ads. Each ad helper does nothing unless its Config flag is set.
 * Subclasses choose which helpers to call. Ads kept in fields are destroyed in onDestroy. Resume
 * and pause are reported to MobclickAgent.
 */
package com.calrivo.tinybox.cet6.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.IconsAd;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.RecommendAd;
import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.app.AppMe;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.search.SearchActivity;
import com.calrivo.tinybox.cet6.theme.ThemeManager;
import com.calrivo.tinybox.cet6.util.IntentUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {
    private static String TAG = BaseActivity.class.getSimpleName();
    protected AppMe app;
    protected Context context = this;
    protected Activity activity = this;

    /**
     * Created during construction, so it is bound to the constructing thread's looper. Subclasses
     * post their delayed ad tasks on it and must remove them when they stop or are destroyed.
     */
    Handler handler = new Handler();
    final public int startMode = 1;
    final public int endMode = 2;

    AdView bannerAd;
    InterstitialAd interstitialAd;
    RecommendAd recommendAd;

    ViewGroup adContainer;

    public void openSearch() {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void shareApp() {
        IntentUtil.shareText(activity, Config.SHARE_TITLE, Config.SHARE_CONTENT);
    }

    /**
     * Needs a banner_container view in the layout that the subclass set. Without one, or with the
     * flag off, bannerAd stays null, which onDestroy allows.
     */
    protected void initBannerAd() {
        if (Config.FLAG_SHOW_Banner) {
            adContainer = (ViewGroup) findViewById(R.id.banner_container);

            if (adContainer != null) {
                // A fixed key array is passed to AdSettings before the AdView is created.
                AdSettings.setKey(new String[]{"baidu", "中 国 "});

                // 代码加载AdView
                bannerAd = new AdView(this, "BANNER_AD_PLACE_ID");
                bannerAd.setListener(new BannerAdListener(this));
                adContainer.addView(bannerAd);
            } // if
        } // if
    }

    protected void initInterstitialAd() {
        if (Config.FLAG_SHOW_Interstitial) {
            interstitialAd = new InterstitialAd(this, "INTERSTITIAL_AD_PLACE_ID");
            interstitialAd.setListener(new InterstitialAdCallback(this));
            interstitialAd.loadAd();
        }
    }

    /**
     * The first call only creates the ad and starts loading it, so nothing is shown until a later
     * call finds it ready. A call that finds it not ready starts another load. With the flag off
     * the field stays null, and every call just checks the flag again.
     */
    protected void showInterstitialAd() {
        if (interstitialAd == null) {
            initInterstitialAd();
        } else {
            if (interstitialAd.isAdReady()) {
                interstitialAd.showAd(activity);
            } else {
                interstitialAd.loadAd();
            }
        }
    }

    public void loadIconsAd() {
        if (Config.FLAG_SHOW_Icons) {
            // The icons ad is not stored in a field, so onDestroy does not release it.
            IconsAd iconsAd = new IconsAd(this, "ICONS_AD_PLACE_ID");
            iconsAd.loadAd(this);
        }
    }

    /**
     * The recommend ad is built onto the given container view and kept, so onDestroy can destroy
     * it.
     */
    public void initRecommendAd_SSP(View container) {
        if (Config.FLAG_SHOW_Recommend) {
            RecommendAd.Builder builder = new RecommendAd.Builder(container, "RECOMMEND_AD_PLACE_ID");
            builder.setEventListener(new RecommendAdCallback(this));
            recommendAd = builder.build();
            recommendAd.load(this);
        }
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, and so before any subclass calls setContentView,
        // so the inflated views take the stored colour.
        int theme = ThemeManager.getInstance(context).getThemeColor();
        activity.setTheme(theme);

        super.onCreate(savedInstanceState);

        // app is assigned only here, so it is null until onCreate has run.
        app = ((AppMe) getApplication());
    }

    @Override
    protected void onDestroy() {
        // Every ad is released before the superclass tears the activity down. A null check covers
        // each ad that was never created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (recommendAd != null) {
            recommendAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here, so every selection goes to the superclass.
        switch (item.getItemId()) {
            default:
                break;
        } // switch
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent pause here is paired with the resume call in onResume for session
        // tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
