/*
 * Deprecated adapter that binds word entries into simple rows for a searchable list with pinned
 * headers. Each row shows only a coloured first-letter circle and the word. It has no meaning
 * text, speak button or section subtitle. setWords keeps the list and the section indexer in step,
 * and doFilter supplies case-insensitive substring search.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.util.DensityUtil;
import com.calrivo.widget.CircularContactView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

/**
 * 废弃
 */
@Deprecated
public class LegacyWordAdapter extends SearchablePinnedHeaderListViewAdapter<WordEntity> {

	Context context;
	/**
	 * The unfiltered list that getOriginalList hands back. Replace it only through setWords.
	 */
	ArrayList<WordEntity> words;
	private final int avatarSize;

	/**
	 * Going through setWords builds the word array handed to setSectionIndexer(...) from the start.
	 */
	public LegacyWordAdapter(Context context, ArrayList<WordEntity> words) {
		super();
		this.context = context;
		setWords(words);
		avatarSize = DensityUtil.dp2px(this.context, 55.0f);
	}

	/**
	 * Keeps list order so each array index lines up with the list position. A null list yields an
	 * empty array.
	 */
	private String[] toWordArray(List<WordEntity> words) {
		ArrayList<String> wordArray = new ArrayList<>();
		if (words != null) {
			for (WordEntity wordEntity : words) {
				wordArray.add(wordEntity.getWord());
			}
		}

		return wordArray.toArray(new String[wordArray.size()]);
	}

	/**
	 * Change the list only here, so the array passed to setSectionIndexer(...) stays in step with it.
	 */
	public void setWords(ArrayList<WordEntity> words) {
		this.words = words;

		String[] wordArray = toWordArray(words);
		setSectionIndexer(new StringArrayAlphabetIndexer(wordArray, true));
	}

	@Override
	public boolean doFilter(WordEntity object, CharSequence constraint) {
		String word = object.getWord();
		if (TextUtils.isEmpty(constraint)) {
			return true;
		} else {
			return !TextUtils.isEmpty(word)
					&& word.toLowerCase(Locale.getDefault()).contains(
					constraint.toString().toLowerCase(Locale.getDefault()));
		}
	}

	@Override
	public ArrayList<WordEntity> getOriginalList() {
		return words;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LegacyViewHolder holder;

		// On first use the row is inflated and its two views are cached in the tag. Recycled rows
		// read them back instead.
		if (convertView == null) {
			holder = new LegacyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.letter_item_word, parent,
					false);

			holder.avatar = (CircularContactView) convertView.findViewById(R.id.list_item_avatar);
			holder.avatar.getTextView().setTextColor(Color.WHITE);

			holder.word = (TextView) convertView.findViewById(R.id.list_item_word);

			convertView.setTag(holder);
		} else {
			holder = (LegacyViewHolder) convertView.getTag();
		}

		// position goes through the base adapter's getItem, so it follows that adapter's current
		// list.
		String wordStr = getItem(position).getWord();
		holder.word.setText(wordStr);
		// The colour is chosen from the first character, with a space standing in when the word is
		// empty.
		int color = ColorTheme.getInstance(context).getColor(TextUtils.isEmpty(wordStr) ? ' ' : wordStr.charAt(0));
		String text;
		if (TextUtils.isEmpty(wordStr)) {
			text = "";
		} else {
			// Only the first character is shown, upper-cased in the default locale, so "zeal"
			// shows "Z".
			text = wordStr.substring(0, 1).toUpperCase(
					Locale.getDefault());
		}
		holder.avatar.setTextAndBackgroundColor(text, color);

		return convertView;
	}
}
