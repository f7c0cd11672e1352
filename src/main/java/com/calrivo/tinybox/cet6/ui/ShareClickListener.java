/*
 * Share button handler: logs a share_item event, then passes IntentUtil.shareText a title and a
 * four-line text made of the Config prefix, word, bracketed symbol and meaning, all fixed when the
 * listener was built.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.IntentUtil;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {

    final WordDetailFragment fragment;
    final String word;
    final String symbol;
    final String meaning;

    ShareClickListener(WordDetailFragment fragment, String word, String symbol, String meaning){
        this.fragment = fragment;
        this.word = word;
        this.symbol = symbol;
        this.meaning = meaning;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.context, "share_item");
        // Each part goes on its own line in that fixed order, so a null part appears as the text
        // null.
        String text = Config.SHARE_SHORT_CONTENT + "\n" + word + "\n" + symbol + "\n" + meaning;
        IntentUtil.shareText(fragment.activity,
                Config.SHARE_TITLE,
                text);
    }
}
