/*
 * Row holder holding two ImageViews and one TextView for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextImageHolder extends RowHolder {
    public ImageView image1;
    public ImageView image2;
    public TextView text;
}
