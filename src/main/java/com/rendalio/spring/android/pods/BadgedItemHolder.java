/*
 * Row holder caching the views of a badged item row, so that its images, texts, progress bar,
 * badge and divider can be filled without further lookups.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendalio.spring.android.views.BadgeView;

public final class BadgedItemHolder extends RowHolder {

    public ImageView image;
    public ImageView badgeIcon;
    public TextView title;
    public TextView subtitle;
    public View container;
    public ProgressBar progress;
    public BadgeView badge;
    public View divider;
    public TextView count;
}
