/*
 * Holds the card row's child views, found once at inflation and stored in the row's tag so
 * recycled rows skip the lookups.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

import com.calrivo.widget.CircularContactView;

class CardViewHolder {

	public CircularContactView avatar;
	public TextView word;
	public TextView meaning;
	public TextView subtitle;

	public ImageButton speakButton;
}
