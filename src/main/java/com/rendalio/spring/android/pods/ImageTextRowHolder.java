/*
 * Row holder for one image and one title inside a container view.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextRowHolder extends RowHolder {

    public ImageView image;
    public TextView title;
    public View container;
}
