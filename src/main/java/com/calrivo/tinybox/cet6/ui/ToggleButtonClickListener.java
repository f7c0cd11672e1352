/*
 * Forwards toggle taps to the host activity's DetailActionListener; when the activity does not
 * implement it, the tap does nothing.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

class ToggleButtonClickListener implements View.OnClickListener {

    final WordDetailFragment fragment;

    ToggleButtonClickListener(WordDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.listener != null)
            fragment.listener.onToggleRequested();
    }
}
