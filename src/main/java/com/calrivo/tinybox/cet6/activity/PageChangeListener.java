/*
 * Keeps DetailActivity's progress bar and counter in step with the selected page and speaks the
 * new word when auto-voice is on. The scroll callbacks are empty.
 */
package com.calrivo.tinybox.cet6.activity;

import android.support.v4.view.ViewPager;

import com.calrivo.tinybox.cet6.speech.TtsManager;

// 事件处理
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailActivity activity;

    PageChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if (activity.words != null) {
            int total = activity.words.size();
            // Pages are 0-based, so index 0 shows 1/total. The bar's maximum was already set by
            // updateView.
            int current = index + 1;
            activity.progressBar.setProgress(current);
            activity.positionText.setText(current + "/" + total);

            if (activity.speakOnPage) {
                TtsManager.getInstance(activity.context).speak(activity.words.get(index).getWord());
            }
        } // if
    } // onPageSelected()
}
