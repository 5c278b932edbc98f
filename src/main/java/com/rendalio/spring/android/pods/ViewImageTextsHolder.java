/*
 * Row holder holding an untyped View, one ImageView and four TextViews; it matches
 * ImageTextsHolder plus the view.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewImageTextsHolder extends RowHolder {
    public View view;
    public ImageView image;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
}
