/*
 * Row holder caching the image, title, badge and container views of a badged image row.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.views.BadgeView;

public final class BadgeImageHolder extends RowHolder {
    public ImageView image;
    public TextView title;
    public BadgeView badge;
    public View container;
}
