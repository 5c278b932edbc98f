/*
 * Row holder holding seven views in all: two Views, two ImageViews and three TextViews.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SevenHolder extends RowHolder {
    public View view1;
    public ImageView image1;
    public TextView text1;
    public TextView text2;
    public View view2;
    public ImageView image2;
    public TextView text3;
}
