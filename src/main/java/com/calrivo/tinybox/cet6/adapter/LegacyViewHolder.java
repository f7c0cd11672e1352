package com.calrivo.tinybox.cet6.adapter;

import android.widget.TextView;

import com.calrivo.widget.CircularContactView;

/**
 * Filled once per inflated row and stored as that view's tag.
 */
class LegacyViewHolder {

    public CircularContactView avatar;
    public TextView word;
}
