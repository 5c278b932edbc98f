/*
 * Row holder caching a row's root view, image, caption and button, plus its footer and separator
 * views.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageButtonHolder extends RowHolder {

    public View rowView;
    public ImageView image;
    public TextView caption;
    public Button button;

    public View footer;
    public View separator;

}
