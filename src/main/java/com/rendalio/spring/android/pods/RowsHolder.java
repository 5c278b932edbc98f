/*
 * Row holder holding three groups of a View, an ImageView and a TextView, plus two more Views.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowsHolder extends RowHolder {
    public View view1;
    public ImageView image1;
    public TextView text1;
    public View view2;
    public ImageView image2;
    public TextView text2;
    public View view3;
    public ImageView image3;
    public TextView text3;
    public View view4;
    public View view5;
}
