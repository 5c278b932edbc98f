/*
 * Animation that changes one view's layout width linearly from the width it had when constructed
 * to a target width, requesting a layout on each frame.
 */
package com.rendalio.spring.android.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class WidthAnimation extends Animation {

    private View view;
    private int startWidth, endWidth;

    public WidthAnimation(final View view, int targetWidth) {
        this.view = view;
        this.startWidth = view.getWidth();
        this.endWidth = targetWidth;
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
        // The cast truncates only the interpolated change, so 100 to 300 at time 0.25 gives 150.
        // There is no equal-width shortcut, so every frame sets the width and requests a layout.
        final int newWidth = startWidth + (int) ((endWidth - startWidth) * interpolatedTime);

        view.getLayoutParams().width = newWidth;
        view.requestLayout();
    }

    @Override
    public final void initialize(final int width, final int height,
                           final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
