/*
 * Row holder for a header image, title, subtitle, count and arrow alongside a horizontal list,
 * with divider and container views.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.sephiroth.android.library.widget.HListView;

public final class HorizontalStripHolder extends RowHolder {

    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public HListView list;
    public ImageView arrow;
    public View divider;
    public TextView count;

    public View container;

}
