/*
 * Measures as a square: the superclass measures first, then the height is replaced by the measured
 * width, so a width of 200 pixels yields a 200 by 200 view whatever height the parent allowed.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ProgressImageView whose height follows its measured width (as SquareImageView does).
 */
public class ProgressSquareImageView extends ProgressImageView {

    public ProgressSquareImageView(Context context) {
        super(context);
    }

    public ProgressSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass must run first so getMeasuredWidth holds its result; the second
        // setMeasuredDimension then overrides only the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
