/*
 * Handles taps on the FAB sheet items in DetailActivity, acting on the word at the pager's current
 * page. Voice speaks the word. Share closes the sheet, logs an event and sends the word, its
 * bracketed symbol and its meaning as text. Favour closes the sheet, saves the word to
 * WordRepository, sends a local broadcast and shows a toast.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.speech.TtsManager;
import com.calrivo.tinybox.cet6.data.WordRepository;
import com.calrivo.tinybox.cet6.util.BracketUtil;
import com.calrivo.tinybox.cet6.util.IntentUtil;
import com.calrivo.tinybox.cet6.util.MessageUtil;
import com.umeng.analytics.MobclickAgent;

class FabItemClickListener implements View.OnClickListener {
    final DetailActivity activity;

    FabItemClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The current page index is used to index activity.words, so the pager and the list must
        // stay in step.
        int nowIndex = activity.viewPager.getCurrentItem();
        WordEntity word = activity.words.get(nowIndex);

        switch (view.getId()) {

            case R.id.give_voice:
                // speak
                TtsManager.getInstance(activity.context).speak(word.getWord());
                break;

            case R.id.share:
                activity.fabSheet.hideSheet();

                // short share
                String w = word.getWord();
                String symbol = BracketUtil.wrapBrackets(word.getSymbol());
                String chinese = word.getMeaning();
                MobclickAgent.onEvent(activity.context, "share_item");
                // The shared text has four lines: the fixed short text, the word, the symbol in
                // brackets, and the meaning.
                String content = Config.SHARE_SHORT_CONTENT + "\n" + w + "\n" + symbol + "\n" + chinese;
                IntentUtil.shareText(activity, Config.SHARE_TITLE, content);

                break;

            case R.id.favour:
                activity.fabSheet.hideSheet();

                // add to DB
                WordRepository.getInstance(activity.context).saveWord(word);
                // Sends the favourites update action so that any receiver registered for it can
                // reload after the save.
                LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("FavoriteFragment.ACTION_UPDATE_FAV"));

                // show tip
                MessageUtil.showToast(activity.context, "添加到生词本");

                break;

            default:
                break;
        } // switch

    }
}
