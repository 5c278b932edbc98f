/*
 * Row holder holding four TextViews and a ProgressImageView; unlike ProgressCardHolder, it has no
 * layout field.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

import com.rendalio.spring.android.views.ProgressImageView;

public final class ProgressHolder extends RowHolder {
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public ProgressImageView progressImage;
}
