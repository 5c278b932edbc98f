/*
 * Row holder pairing one icon image with one text label.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageLabelHolder extends RowHolder {
    public ImageView icon;
    public TextView label;

}
