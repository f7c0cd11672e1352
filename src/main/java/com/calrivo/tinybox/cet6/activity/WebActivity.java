/*
 * Opens a WebFragment on one of four dictionary sites for a word passed in the intent. It adds a
 * banner ad and, one second later, posts a task to load the icons ad.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.ui.WebFragment;

public class WebActivity extends BaseActivity {
    String word = "";
    int source = 0;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing source extra keeps 0, so the first site is used.
            source = intent.getIntExtra("KEY_ONLINE", source);
            word = intent.getStringExtra("KEY_WORD");
        }
    }

    /**
     * Each source from 0 to 3 picks a site prefix, and the word is added as it is, without
     * encoding. Any other source gives an empty string.
     */
    String buildUrl() {
        StringBuilder builder = new StringBuilder();
        switch (source) {
            case 0: {
                builder.append("http://wap.iciba.com/cword/");
                builder.append(word);
            }
            break;
            case 1: {
                builder.append("http://m.youdao.com/dict?q=");
                builder.append(word);
            }
            break;
            case 2: {
                builder.append("http://www.bing.com/dict/dict?q=");
                builder.append(word);
            }
            break;
            case 3: {
                builder.append("http://m.dict.cn/");
                builder.append(word);
            }
            break;
            default:
                break;
        } // switch;

        return builder.toString();
    }

    /**
     * Posted by onCreate one second after the page opens.
     */
    void runPendingTask() {
        loadIconsAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online);

        readIntentExtras();

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        WebFragment fragment = WebFragment.newInstance(buildUrl());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_main, fragment);

        // Allows the commit even after the state has been saved; the fragment is simply rebuilt
        // from the intent.
        transaction.commitAllowingStateLoss();

        initBannerAd();

        // Waits 1000 ms after setup, and runPendingTask then loads the icons ad.
        handler.postDelayed(new WebActivityRunnable(this), 1000);
    }

}
