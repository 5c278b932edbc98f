package com.rendalio.spring.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The image view that product images load into (ImageLoader.loadImage takes it as an ImageView).
 * setSize makes it a square of the given side.
 */
public class ProgressImageView extends ImageView {

    public ProgressImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Width and height both become size pixels. */
    public final void setSize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            requestLayout();
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }
    }
}
