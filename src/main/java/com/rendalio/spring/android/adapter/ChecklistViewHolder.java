/*
 * Caches a checklist row's title, checkmark and divider so recycled rows can be rebound without
 * new lookups.
 */
package com.rendalio.spring.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ChecklistViewHolder {
    TextView title;
    ImageView checkmark;
    View divider;
}
