/*
 * Caches a tree-picker row's background parent, title, checkmark and divider views.
 */
package com.rendalio.spring.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class TreePickerViewHolder {
	View parent;
    TextView title;
    ImageView checkmark;
    View divider;
}
