/*
 * Row holder holding four TextViews, a RelativeLayout and a ProgressImageView; its fields match
 * ProgressRelativeHolder one for one.
 */
package com.rendalio.spring.android.pods;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalio.spring.android.views.ProgressImageView;

public final class ProgressCardHolder extends RowHolder {
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public RelativeLayout layout;
    public ProgressImageView progressImage;
}
