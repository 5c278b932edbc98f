/*
 * Row holder for an image and label, a content view group, and divider, footer and container
 * views.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageGroupHolder extends RowHolder {
    public ImageView image;
    public TextView label;
    public View divider;
    public View container;
    public View footer;
    public ViewGroup content;

}
