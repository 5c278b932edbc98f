/*
 * Row holder for an icon with title, subtitle and value texts, plus divider and container views.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder extends RowHolder {

    public TextView value;
    public TextView title;
    public ImageView icon;
    public TextView subtitle;

    public View divider;
    public View container;

}
