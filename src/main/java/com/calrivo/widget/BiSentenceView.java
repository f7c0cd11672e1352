package com.calrivo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.util.ThemeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Example sentences of a word, each the English over its Chinese. It measures all its rows, so it
 * can sit inside a scroll view.
 */
public class BiSentenceView extends ListView {

    /**
     * One sentence pair as stored in the word's JSON: f the English, with the word in
     * &lt;b&gt;&lt;i&gt;…&lt;/i&gt;&lt;/b&gt;, s its Chinese.
     */
    public static class BiEntity implements Serializable {
        String f;
        String s;

        public String getF() {
            return f;
        }
    }

    private BiSentenceAdapter adapter;
    private boolean highlighted = true;

    public BiSentenceView(Context context) {
        super(context);
    }

    public BiSentenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntries(List<BiEntity> entries, String word) {
        adapter = new BiSentenceAdapter(getContext(),
                entries == null ? new ArrayList<BiEntity>() : entries);
        adapter.searchKeyword = word;
        applyHighlight();
        setAdapter(adapter);
    }

    /**
     * Highlighted, the word shows in the theme's dark primary colour and each Chinese sentence is
     * shown; otherwise the word keeps the text colour and the Chinese is left out.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        if (adapter != null) {
            applyHighlight();
            adapter.notifyDataSetChanged();
        }
    }

    private void applyHighlight() {
        int color = highlighted ? ThemeUtil.getPrimaryDarkColor(getContext())
                : new TextView(getContext()).getCurrentTextColor();
        adapter.highlightColor = String.format("%06X", color & 0xFFFFFF);
        adapter.showSentence = highlighted;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST));
    }
}
