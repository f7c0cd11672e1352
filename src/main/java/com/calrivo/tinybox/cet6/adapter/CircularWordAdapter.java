/*
 * Binds word entries into card rows for a searchable list with pinned section headers. Each row
 * shows a coloured circle with the word's first letter, the word, an optional meaning, a section
 * subtitle and a speak button. setWords keeps the list and the alphabet section indexer in step,
 * and the base adapter calls doFilter and getOriginalList to narrow the list.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.app.Config;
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
 * 单词列表（圆形ListView）
 */
public class CircularWordAdapter extends SearchablePinnedHeaderListViewAdapter<WordEntity> {

	/**
	 * Package-visible so CardSpeakClickListener can reach the text-to-speech manager through it.
	 */
	Context context;
	/**
	 * The unfiltered list; it is replaced only through setWords, which also rebuilds the section
	 * indexer.
	 */
	ArrayList<WordEntity> words;
	/**
	 * Starts from the configured default; getView reads it on every bind.
	 */
	boolean showMeaning = Config.FLAG_ENABLE_DEFAULT;
	private final int avatarSize;

	/**
	 * Going through setWords builds the word array handed to setSectionIndexer(...) from the start.
	 */
	public CircularWordAdapter(Context context, ArrayList<WordEntity> words) {
		super();
		this.context = context;
		setWords(words);
		avatarSize = DensityUtil.dp2px(this.context, 55.0f);
	}

	/**
	 * Copies each entry's word in list order, so array index i matches list position i. A null
	 * list gives an empty array rather than failing.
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

	public ArrayList<WordEntity> getWords() {
		return words;
	}

	/**
	 * Change the list only here: assigning words directly would leave the array passed to setSectionIndexer(...)
	 * out of date.
	 */
	public void setWords(ArrayList<WordEntity> words) {
		this.words = words;

		String[] wordArray = toWordArray(words);
		setSectionIndexer(new StringArrayAlphabetIndexer(wordArray, true));
	}


	/**
	 * Affects only rows bound after this call. Nothing here asks the list to redraw, so the caller
	 * must refresh it.
	 */
	public void setShowMeaning(boolean showMeaning) {
		this.showMeaning = showMeaning;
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
		CardViewHolder holder;

		// A null convertView means no recycled row is available, so the row is inflated and its
		// views are cached in a new holder.
		if (convertView == null) {
			holder = new CardViewHolder();
			// Passing the parent with attachToRoot false applies the layout params from the parent
			// without adding the row to it, which the list does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_card, parent,
					false);

			holder.avatar = (CircularContactView) convertView.findViewById(R.id.list_item_avatar);
			// The letter colour is the same for every row, so it is set once at inflation and not
			// on each bind.
			holder.avatar.getTextView().setTextColor(Color.WHITE);

			holder.word = (TextView) convertView.findViewById(R.id.list_item_word);
			holder.meaning = (TextView) convertView.findViewById(R.id.list_item_meaaning);
			holder.subtitle = (TextView) convertView.findViewById(R.id.card_subtitle);
			holder.speakButton = (ImageButton) convertView.findViewById(R.id.list_item_btn_speak);

			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// getItem comes from the searchable base adapter, so position indexes whatever list it
		// currently serves.
		WordEntity word = getItem(position);

		String wordStr = word.getWord();
		holder.word.setText(wordStr);
		// Both branches set visibility because a recycled row may still carry the other state from
		// its previous word.
		if (showMeaning) {
			holder.meaning.setVisibility(View.VISIBLE);
			holder.meaning.setText(word.getMeaning());
		} else {
			holder.meaning.setVisibility(View.GONE);
		}
		// The circle colour is keyed on the first character, so words sharing an initial share a
		// colour. An empty word falls back to a space.
		int color = ColorTheme.getInstance(context).getColor(TextUtils.isEmpty(wordStr) ? ' ' : wordStr.charAt(0));
		String text;
		if (TextUtils.isEmpty(wordStr)) {
			text = "";
		} else {
			// For example, "apple" gives "A". An empty word leaves the circle with no letter.
			text = wordStr.substring(0, 1).toUpperCase(
					Locale.getDefault());
		}
		holder.avatar.setTextAndBackgroundColor(text, color);
		//由父类绑定subtitle
		bindSectionHeader(holder.subtitle, null, position);

		// A new listener is attached on every bind so that a recycled row speaks its current word
		// and not the one it first showed.
		holder.speakButton.setOnClickListener(new CardSpeakClickListener(this, wordStr));

		return convertView;
	}
}
