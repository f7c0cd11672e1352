/*
 * Caches a row's icon and check-mark views, stored as the row's tag.
 */
package com.calrivo.widget;

import android.widget.ImageView;

class ViewHolder {
    //用于回收
    ImageView iconView;
    ImageView checkView;
}
