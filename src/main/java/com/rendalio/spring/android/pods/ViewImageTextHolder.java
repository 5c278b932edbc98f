/*
 * Row holder holding an untyped View, two ImageViews and a TextView for a row.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewImageTextHolder extends RowHolder {
    public View view;
    public ImageView image1;
    public ImageView image2;
    public TextView text;
}
