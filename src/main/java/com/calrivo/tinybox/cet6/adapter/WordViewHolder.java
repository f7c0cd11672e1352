/*
 * Looks up a word card's views once when the holder is created, so onBindViewHolder only sets
 * text, icons, visibility and listeners. The casts require the list_item layout to use these view
 * types for these ids.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;

class WordViewHolder extends RecyclerView.ViewHolder {

    public TextView word;
    public TextView meaning;
    /**
     * The hint container must be a LinearLayout, and the adapter shows or hides it as a whole.
     */
    public LinearLayout container;
    public TextView hint;
    public ImageView favoriteButton;
    public ImageView speakButton;
    public ImageView shareButton;

    public WordViewHolder(View itemView) {
        super(itemView);
        word = (TextView) itemView.findViewById(R.id.card_word);
        meaning = (TextView) itemView.findViewById(R.id.card_meaning);

        container = (LinearLayout) itemView.findViewById(R.id.card_container);
        hint = (TextView) itemView.findViewById(R.id.card_hint);
        // The favourite button reuses the card_btn_favorite id that LetterViewHolder binds as its
        // icon.
        favoriteButton = (ImageView) itemView.findViewById(R.id.card_btn_favorite);

        // The speak and share buttons are ImageViews. The adapter sets their icons and click
        // listeners on every bind.
        speakButton = (ImageView) itemView.findViewById(R.id.btn_list_speak);
        shareButton = (ImageView) itemView.findViewById(R.id.btn_list_share);
    }
}
