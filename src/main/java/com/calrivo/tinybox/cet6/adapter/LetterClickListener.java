/*
 * Click handler for a letter-index card. It opens the detail screen for that letter and resumes at
 * the position last browsed under it.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Intent;
import android.view.View;

import com.calrivo.tinybox.cet6.activity.DetailActivity;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.ui.LetterIndexFragment;

class LetterClickListener implements View.OnClickListener {

    final char letter;
    final LetterIndexAdapter adapter;

    LetterClickListener(LetterIndexAdapter adapter, char letter) {
        this.adapter = adapter;
        this.letter = letter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        // The source code 2 differs from the 3 that OpenDetailClickListener sends for a
        // favourite-list row.
        intent.putExtra("KEY_FROM", 2);
        intent.putExtra("KEY_LETTER", letter);
        // The history key joins the fragment's simple class name with the letter, so letter 'b'
        // reads "LetterIndexFragment_b". Each letter therefore resumes independently.
        intent.putExtra("KEY_POS",
                BrowseHistory.getLastBrowse(adapter.context, LetterIndexFragment.class.getSimpleName()+"_" + letter));


        adapter.context.startActivity(intent);
    }
}
