/*
 * Feeds a list of two-string entries to a list widget and shows each entry as a DualLabelView,
 * with the first string as the title and the second as the subtitle. getView reuses a recycled row
 * when one is passed in. It colors the title through HtmlUtil only when both searchKeyword and
 * highlightColor are non-empty, and it blanks the subtitle while showSentence is false.
 */
package com.calrivo.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrivo.tinybox.cet6.util.HtmlUtil;

import java.util.List;

class BiSentenceAdapter extends BaseAdapter {
    public BiSentenceAdapter(Context context, List<BiSentenceView.BiEntity> entries) {
	this.context = context;
	this.entries = entries;
    }

    Context context;
    List<BiSentenceView.BiEntity> entries;

    @Override
    public int getCount() {
	return entries.size();
    }

    @Override
    public Object getItem(int position) {
	return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
	// Every row reports id 0, so item ids cannot tell rows apart.
	return 0;
    }

    String highlightColor;
    String searchKeyword;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	BiSentenceView.BiEntity entry = (BiSentenceView.BiEntity) getItem(position);
	DualLabelView dualLabelView;
	// A fresh row gets the entry's strings through its constructor, but a recycled row still holds
	// an older entry's text until the setTitle and setSubtitle calls below overwrite it, so both
	// calls must run on every path.
	if (convertView == null) {
	    dualLabelView = new DualLabelView(context, entry.f,
		    entry.s);
	} else {
	    dualLabelView = (DualLabelView) convertView;
	}

	if (!TextUtils.isEmpty(searchKeyword)
		&& !TextUtils.isEmpty(highlightColor)) {
	    dualLabelView.setTitle(Html.fromHtml(highlight(entry.f,
		    searchKeyword, highlightColor)));
	} else {
	    dualLabelView.setTitle(entry.f);

	}

	if (!showSentence) {
	    dualLabelView.setSubtitle("");
	} else {
	    dualLabelView.setSubtitle(entry.s);
	}

	return dualLabelView;
    }

    /**
     * This flag is read on each getView call, so a change shows only on rows that are built or
     * rebound afterwards.
     */
    boolean showSentence = true;

    // the keyword is not used; only the <b><i> parts of source get the color
    private static String highlight(String source, String keyword, String color) {
	return HtmlUtil.colorBoldItalic(source, color);
    }

}
