/*
 * Looks up a letter card's views once when the holder is created, so binds only set text,
 * visibility and listeners.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;

class LetterViewHolder extends RecyclerView.ViewHolder {

    public TextView word;
    public TextView meaning;
    public LinearLayout container;
    public TextView count;
    public ImageView icon;

    public LetterViewHolder(View itemView) {
        super(itemView);
        word = (TextView) itemView.findViewById(R.id.card_word);
        meaning = (TextView) itemView.findViewById(R.id.card_meaning);

        // The cast requires card_container to be a LinearLayout in the inflated layout.
        container = (LinearLayout) itemView.findViewById(R.id.card_container);
        count = (TextView) itemView.findViewById(R.id.card_hint);
        // Bound to the same view id that WordViewHolder uses for its favourite button.
        // LetterIndexAdapter's bind does not touch it.
        icon = (ImageView) itemView.findViewById(R.id.card_btn_favorite);
    }
}
