/*
 * Row holder holding five TextView lines and one ImageView for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProfileHolder extends RowHolder {
    public TextView line1;
    public TextView line2;
    public TextView line3;
    public TextView line4;
    public TextView line5;
    public ImageView image;
}
