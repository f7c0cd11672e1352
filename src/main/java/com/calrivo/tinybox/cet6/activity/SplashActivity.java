/*
 * The launch screen. It sets up a full-screen window without a title, loads the online config, and
 * then starts either SplashAdTask or SplashLoadTask, depending on the splash flag. It has several
 * ways to move to MainActivity and finish. jumpWhenFocused waits for window focus through
 * pendingJump, which onRestart checks again.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.app.AppMe;
import com.calrivo.tinybox.cet6.app.Config;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

    // set when the jump to the main screen has to wait for the window focus
    public boolean pendingJump = false;

    /**
     * Goes to MainActivity with a fade and finishes, whatever the focus.
     */
    final void jumpToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }


    final void showSplashAd() {
        // 这里使用一个RelativeLayout来构造开屏
        RelativeLayout rlSplash = (RelativeLayout) findViewById(R.id.rl_splash);

        // SplashAdListener为广告状态的监听器
        SplashAdListener listener = new SplashAdCallback(this);

        // The ad object is not kept. Its events reach SplashAdCallback through the listener.
        SplashAd splashAd = new SplashAd(this, rlSplash, listener, "SPLASH_AD_PLACE_ID", true);
    }

    /**
     * Jumps at once when the window has focus or a jump is already pending. Otherwise it only sets
     * pendingJump. For example, a call while unfocused sets the flag, and the next onRestart calls
     * this again and jumps.
     */
    final void jumpWhenFocused() {
        Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (hasWindowFocus() || pendingJump) {
            startActivity(new Intent(activity, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else {
            pendingJump = true;
        }
    }

    final void jumpToMainNow() {
        startActivity(new Intent(activity, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    void initAppData() {
        AppMe.loadAppData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // remove title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Loaded before the flag is read, so the choice of task below uses the loaded values.
        Config.loadOnlineConfig(context);

        if (Config.FLAG_SHOW_Splash) {
            SplashAdTask task = new SplashAdTask(this);
            task.execute();
        } else {
            SplashLoadTask task = new SplashLoadTask(this);
            task.execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end is reported before the session pause, mirroring onResume, which starts the
        // page after the session.
        MobclickAgent.onPageEnd("Splash");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pendingJump) {
            jumpWhenFocused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Splash");
        MobclickAgent.onResume(this);
    }

}
