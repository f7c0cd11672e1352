/*
 * Binds word entries into coloured cards for a RecyclerView. Each card shows the word, a bracketed
 * symbol line with the meaning, and favourite, speak and share buttons. Each button and the card
 * itself get a per-bind listener holding the adapter plus either the word text or the position.
 * The remove-favourite listener edits this adapter's words list directly and issues the change
 * notifications.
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
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.util.BracketUtil;
import com.calrivo.tinybox.cet6.util.DensityUtil;

import java.util.List;

/**
 * 单词列表（RecyclerView）
 */
public class WordListAdapter extends RecyclerView.Adapter<WordViewHolder> {

    private final int[] colors;

    Context context;

    /**
     * Package-visible because RemoveFavoriteClickListener reads entries from and removes entries
     * from this list.
     */
    List<WordEntity> words;

    public WordListAdapter(Context context, List<WordEntity> words) {
        this.context = context;
        this.words = words;
        colors = context.getResources().getIntArray(R.array.quiz_colors);
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item, parent, false);

        WordViewHolder viewHolder = new WordViewHolder(view);
        return viewHolder;
    }

    public List<WordEntity> getWords() {
        return words;
    }

    /**
     * Appends each argument with a newline between them but not after the last. For example, "[x]"
     * and "meaning" give "[x]\nmeaning". A null argument is appended as the text "null".
     */
    private String joinLines(Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objs.length; i++) {
            Object o = objs[i];
            sb.append(o);
            if (i != objs.length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, final int position) {
        WordEntity word = words.get(position);

        //综合
        String mainText = String.valueOf(word.getWord());
        // Two arguments always produce a string containing a newline, so secondaryText is never
        // empty and the meaning view is always shown.
        String secondaryText = joinLines(BracketUtil.wrapBrackets(word.getSymbol()), word.getMeaning());
        // A single space is non-empty, which keeps the hint container visible while showing
        // nothing readable.
        String hintText = " ";
        // The colour is keyed on the word's first character, with a space used when the word is
        // empty.
        int color = ColorTheme.getInstance(context).getColor(TextUtils.isEmpty(word.getWord()) ? ' ' : word.getWord().charAt(0));

        //初始化text
        holder.word.setText(mainText);
        holder.meaning.setText(secondaryText);
        holder.hint.setText(hintText);

        //初始化按钮图标
        holder.favoriteButton.setImageResource(R.mipmap.icon_list_item_favorite);
        holder.speakButton.setImageResource(R.mipmap.icon_list_item_speak);
        holder.shareButton.setImageResource(R.mipmap.icon_list_item_share);

        //隐藏本身或子view
        holder.word.setVisibility(TextUtils.isEmpty(mainText) ? View.GONE : View.VISIBLE);
        holder.meaning.setVisibility(TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE);
        holder.container.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);

        //修正meaning的paddingTop
        float meaningTopGapDp = 6.0f;
        // The 6 dp top gap is added only while the word view is visible, so the meaning text moves
        // up when the word is hidden.
        int topPadding = holder.word.getVisibility() == View.VISIBLE ? DensityUtil.dp2px(context, meaningTopGapDp) : 0;
        holder.meaning.setPadding(holder.meaning.getPaddingLeft(), topPadding, holder.meaning.getPaddingRight(),
                holder.meaning.getPaddingBottom());

        //改变cardview背景色
        CardView card = (CardView) holder.itemView;
        card.setCardBackgroundColor(color);

        //事件
        holder.speakButton.setOnClickListener(new SpeakWordClickListener(this, mainText));
        holder.shareButton.setOnClickListener(new ShareWordClickListener(this, mainText, secondaryText));
        // The remove and detail listeners capture the bind-time position, which
        // notifyItemRangeChanged refreshes after a removal.
        holder.favoriteButton.setOnClickListener(new RemoveFavoriteClickListener(this, position));
        holder.itemView.setOnClickListener(new OpenDetailClickListener(this, position));
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the RecyclerView.
     */
    public void setWords(List<WordEntity> words) {
        this.words = words;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }
}
