/*
 * Binds letter-index entries into coloured cards in a RecyclerView. Each card shows the initial
 * letter, a few sample words one per line, and the word count. Clicking a card opens the detail
 * screen at the last position browsed for that letter.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.entity.LetterIndexEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.util.DensityUtil;

import java.util.List;

public class LetterIndexAdapter extends RecyclerView.Adapter<LetterViewHolder> {

	private final int[] colors;
	private static final String[] bullets = {"•",
			"-"};

	Context context;

	/**
	 * Replaced by setLetterIndexes; getItemCount and onBindViewHolder both read it directly.
	 */
	List<LetterIndexEntity> letterIndexes;

	public LetterIndexAdapter(Context context, List<LetterIndexEntity> letterIndexes) {
		this.context = context;
		this.letterIndexes = letterIndexes;
		colors = this.context.getResources().getIntArray(R.array.quiz_colors);
	}

	@Override
	public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.letter_item, parent, false);

		LetterViewHolder viewHolder = new LetterViewHolder(view);
		return viewHolder;
	}

	/**
	 * Puts a newline between items but not after the last one, so ["able","about"] becomes
	 * "able\nabout". An empty list gives "", which hides the meaning view.
	 */
	private String joinWords(List<String> objs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < objs.size(); i++) {
			sb.append(objs.get(i));
			if (i != objs.size() - 1) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	public void onBindViewHolder(LetterViewHolder holder, int position) {
		LetterIndexEntity letterIndex = letterIndexes.get(position);

		//综合
		String mainText = String.valueOf(letterIndex.getFirstLetter());
		String secondaryText = joinWords(letterIndex.getListShowWord());
		// String.valueOf of an int is never empty, even for zero, so the count container below is
		// always made visible.
		String hintText = String.valueOf(letterIndex.getWordSize());
		int color = ColorTheme.getInstance(context).getColor(letterIndex.getFirstLetter());

		//初始化text
		holder.word.setText(mainText);
		holder.meaning.setText(secondaryText);
		holder.count.setText(hintText);

		//隐藏本身或子view
		holder.word.setVisibility(TextUtils.isEmpty(mainText) ? View.GONE : View.VISIBLE);
		holder.meaning.setVisibility(TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE);
		holder.container.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);

		//修正meaning的paddingTop
		float meaningTopGapDp = 6.0f;
		// The 6 dp gap above the sample words applies only while the letter view is visible.
		// Otherwise the words sit flush at the top.
		int topPadding = holder.word.getVisibility() == View.VISIBLE ? DensityUtil.dp2px(context, meaningTopGapDp) : 0;
		holder.meaning.setPadding(holder.meaning.getPaddingLeft(), topPadding, holder.meaning.getPaddingRight(),
				holder.meaning.getPaddingBottom());

		//改变cardview背景色
		CardView card = (CardView) holder.itemView;
		card.setCardBackgroundColor(color);

		//事件
		char letter = letterIndex.getFirstLetter();
		// A fresh listener on each bind keeps a recycled card tied to the letter it now shows.
		holder.itemView.setOnClickListener(new LetterClickListener(this, letter));
	}

	/**
	 * Swaps the list without notifying, so the caller must trigger a refresh for the cards to
	 * change.
	 */
	public void setLetterIndexes(List<LetterIndexEntity> letterIndexes) {
		this.letterIndexes = letterIndexes;
	}

	@Override
	public int getItemCount() {
		return letterIndexes.size();
	}
}
