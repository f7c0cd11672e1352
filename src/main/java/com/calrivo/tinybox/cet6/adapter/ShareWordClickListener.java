/*
 * Share-button handler for WordListAdapter cards. It logs an analytics event, then builds a
 * three-line text: the configured short content, the word, and the symbol-plus-meaning text. It
 * hands that text to the share intent helper, casting the adapter's context to an Activity, so
 * that context must be one.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.app.Activity;
import android.view.View;

import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.util.IntentUtil;
import com.umeng.analytics.MobclickAgent;

class ShareWordClickListener implements View.OnClickListener {

    final String mainText, secondaryText;
    final WordListAdapter adapter;

    ShareWordClickListener(WordListAdapter adapter, String mainText, String secondaryText) {
        this.adapter = adapter;
        this.mainText = mainText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before the share sheet opens, whether or not the user completes
        // the share.
        MobclickAgent.onEvent(adapter.context, "share_item");

        // The result is the configured prefix, a newline, the word, a newline, then secondaryText,
        // which itself already spans two lines.
        String shareText = Config.SHARE_SHORT_CONTENT + "\n" + mainText + "\n"
                + secondaryText;

        //分享文本
        IntentUtil.shareText((Activity) adapter.context, Config.SHARE_TITLE, shareText);
    }
}
