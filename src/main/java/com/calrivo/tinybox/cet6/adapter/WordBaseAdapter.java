/*
 * Plain BaseAdapter for a list of words. Each row shows a coloured first-letter circle, the word,
 * an optional meaning and a speak button. Rows are recycled through a WordBaseViewHolder kept in
 * each view's tag, and each bind attaches a ListSpeakClickListener holding that row's word.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.widget.CircularContactView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 单词列表（BaseAdapter）
 * <p/>
 * 圆形列表
 */
public class WordBaseAdapter extends BaseAdapter {

	/**
	 * Package-visible so ListSpeakClickListener can get the text-to-speech manager from it.
	 */
	Context context;
	ArrayList<WordEntity> words;
	/**
	 * Starts from the configured default. Each getView call reads it again.
	 */
	boolean showMeaning = Config.FLAG_ENABLE_DEFAULT;


	public WordBaseAdapter(Context context, ArrayList<WordEntity> words) {
		super();
		this.context = context;
		// Keeps the caller's list object as given, so later changes to that list show up on the
		// next redraw.
		this.words = words;
	}

	public ArrayList<WordEntity> getWords() {
		return words;
	}

	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void setWords(ArrayList<WordEntity> words) {
		this.words = words;
	}

	public void setShowMeaning(boolean showMeaning) {
		this.showMeaning = showMeaning;
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int position) {
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordBaseViewHolder holder;

		// The row is inflated only when there is no recycled view. Otherwise the cached holder is
		// reused.
		if (convertView == null) {
			holder = new WordBaseViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.letter_item_word,
					parent,
					false);

			holder.avatar = (CircularContactView) convertView.findViewById(R.id.list_item_avatar);
			holder.avatar.getTextView().setTextColor(Color.WHITE);

			holder.word = (TextView) convertView.findViewById(R.id.list_item_word);
			holder.meaning = (TextView) convertView.findViewById(R.id.list_item_meaaning);
			holder.speakButton = (ImageButton) convertView.findViewById(R.id.list_item_btn_speak);

			convertView.setTag(holder);
		} else {
			holder = (WordBaseViewHolder) convertView.getTag();
		}

		// The cast is needed because getItem returns Object here.
		WordEntity word = (WordEntity) getItem(position);
		String wordStr = word.getWord();

		holder.word.setText(wordStr);

		// Both branches set visibility so a recycled row never keeps its previous meaning state.
		if (showMeaning) {
			holder.meaning.setVisibility(View.VISIBLE);
			holder.meaning.setText(word.getMeaning());
		} else {
			holder.meaning.setVisibility(View.GONE);
		}

		// Words sharing a first character share a colour, and an empty word uses a space as the
		// key.
		int color = ColorTheme.getInstance(context).getColor(TextUtils.isEmpty(wordStr) ? ' ' : wordStr.charAt(0));
		String text;
		if (TextUtils.isEmpty(wordStr)) {
			text = "";
		} else {
			// For example, "vivid" gives the letter "V". An empty word leaves the circle blank.
			text = wordStr.substring(0, 1).toUpperCase(Locale.getDefault());
		}
		holder.avatar.setTextAndBackgroundColor(text, color);

		// A new listener on each bind keeps the recycled row's button speaking its current word.
		holder.speakButton.setOnClickListener(new ListSpeakClickListener(this, wordStr));

		return convertView;
	}
}
