/*
 * Row holder holding four TextView labels and one ImageView for a row.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

public final class FiveFieldHolder extends RowHolder {
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public ImageView image;
}
