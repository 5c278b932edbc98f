/*
 * Row holder holding one ImageView and four TextView references for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextsHolder extends RowHolder {
    public ImageView image;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
}
