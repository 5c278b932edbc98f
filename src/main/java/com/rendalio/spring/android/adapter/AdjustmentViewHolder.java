/*
 * Caches an adjustment row's subviews so a recycled row can be rebound without looking them up
 * again.
 */
package com.rendalio.spring.android.adapter;

import android.view.View;
import android.widget.TextView;

final class AdjustmentViewHolder {
    TextView title;
    TextView description;
    View detailsParent;
    TextView details;
}
