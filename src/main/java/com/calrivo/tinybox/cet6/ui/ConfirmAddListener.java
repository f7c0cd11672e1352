/*
 * Add button handler: expands the detail view, then shows a short snackbar whose Yes action,
 * AddConfirmedListener, does the actual save.
 */
package com.calrivo.tinybox.cet6.ui;

import android.view.View;

import com.calrivo.tinybox.cet6.util.MessageUtil;

class ConfirmAddListener implements View.OnClickListener {

    final WordDetailFragment fragment;

    ConfirmAddListener(WordDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setExpanded(true);
        MessageUtil.showSnackbarShort(view, "是否加入生词本？", "Yes", new AddConfirmedListener(this));
    }

}
