/*
 * Animation that resizes one view toward a target height while sliding a pair of views upward
 * together: the top view leaves upward by targetHeight and the bottom view rises from the old
 * height to 0. The constructor places and shows the pair at their start positions before the first
 * frame.
 */
package com.rendalio.spring.android.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class PairSlideAnimation extends Animation {

    View view;
    int viewHeight, targetHeight;

    View[] views;
    int[] startY;
    int[] endY;

    public PairSlideAnimation(final View animatedView, int targetHeight, View topView, View bottomView) {
        this.view = animatedView;
        this.viewHeight = animatedView.getHeight();
        this.targetHeight = targetHeight;
        // Top view first
        this.views = new View[] { topView, bottomView };

        views[0].setY(0);
        views[1].setY(viewHeight);
        views[1].setVisibility(View.VISIBLE);

        startY = new int[] { 0, viewHeight };
        // The end uses the targetHeight parameter, so the -1 marker set below does not alter it.
        // With height 200 and target 300, at time 0.5 the top is at −150, the bottom at 100 and
        // the height 250.
        endY = new int[] { -targetHeight, 0 };

        if (targetHeight == viewHeight) {
            this.targetHeight = -1;
        }
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
        if (targetHeight >= 0) {
            // Resize animted view
            final int newHeight = (int) (viewHeight + (targetHeight - viewHeight) * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        for (int i = 0; i < views.length; i++) {
            float y = startY[i] + ((endY[i] - startY[i]) * interpolatedTime);
            views[i].setY(y);
        }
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
