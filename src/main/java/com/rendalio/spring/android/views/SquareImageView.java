/*
 * ImageView that lets the parent measure it normally, then sets its height equal to the measured
 * width, so width alone decides the square size.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.widget.ImageView;

public final class SquareImageView extends ImageView
{
    public SquareImageView(Context context)
    {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
