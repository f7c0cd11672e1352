/*
 * Holds a word row's views so recycled rows skip findViewById.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

import com.calrivo.widget.CircularContactView;

class WordBaseViewHolder {

	public CircularContactView avatar;
	public TextView word;
	public TextView meaning;
	public ImageButton speakButton;

}
