/*
 * An ImageView whose drawing is limited to an optional rectangle: setClip stores it and
 * invalidates, and onDraw clips the canvas to it before the superclass draws the image.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Subclass of {@link ImageView} which allows clipping of the image content.
 */
public class ImageViewClippable extends ImageView {

    public ImageViewClippable(Context context) {
        super(context);
    }

    public ImageViewClippable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewClippable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Rect clipBounds;

    @Override
    public void onDraw(final Canvas canvas) {
        if (clipBounds != null) {
            // Clipping must come before super.onDraw, since only drawing done after clipRect is
            // limited.
            canvas.clipRect(clipBounds);
        }

        super.onDraw(canvas);
    }

    /**
     * Sets clipping for image content; pass null to remove the clipping.
     */
    public void setClip(Rect rect) {
        if (rect != null) {
            // The stored Rect is allocated once and then overwritten with set, which copies the
            // values, so later changes to the caller's rect have no effect.
            if (clipBounds == null) {
                clipBounds = new Rect();
            }
            clipBounds.set(rect);
        } else {
            clipBounds = null;
        }
        invalidate();
    }

}
