/*
 * Supplies a list of drawable resource IDs to a list view, one icon per row, and draws a check
 * mark only on the row at the selected position. Rows are reused through a ViewHolder kept in each
 * view's tag. The selection is only stored, so a row shows it the next time it is bound.
 */
package com.calrivo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

class ImageListAdapter extends BaseAdapter {
    private Context context;
    List<Integer> items;

    /**
     * -1 matches no position, so no row is checked until a selection is set.
     */
    private int selectedPosition = -1;

    public ImageListAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder, so only new rows pay for the findViewById
        // lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_drop_list, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.checkView = (ImageView) view.findViewById(R.id.check_flag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        int icon = items.get(position);
        holder.iconView.setImageResource(icon);

        //设置选择项
        if (selectedPosition == position) {
            holder.checkView.setImageResource(R.drawable.icon_selected);
        } else {
            // Resource 0 clears the image, so a reused row does not keep a check mark from its
            // earlier position.
            holder.checkView.setImageResource(0);
        }

        return view;
    }
}
