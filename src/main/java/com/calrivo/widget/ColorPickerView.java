package com.calrivo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

/**
 * Grid of theme icons with a check mark on the current one. It measures all its rows, so it can
 * sit inside a scroll view.
 */
public class ColorPickerView extends GridView {

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(List<Integer> iconIds, int selectedPosition) {
        ImageListAdapter adapter = new ImageListAdapter(getContext(), iconIds);
        adapter.setSelectedPosition(selectedPosition);
        setAdapter(adapter);
    }

    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
