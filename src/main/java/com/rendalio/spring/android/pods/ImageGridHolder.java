/*
 * Row holder holding a container, arrays of image and row views, and title and subtitle texts.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageGridHolder extends RowHolder  {
    public View container;
    public ImageView[] images;
    public View[] rows;
    public TextView titleText;
    public TextView subtitleText;
}
