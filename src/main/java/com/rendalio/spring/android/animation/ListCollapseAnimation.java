/*
 * Animation that resizes one view from its current height to a target height while sliding a list
 * of views from their present Y positions to targets around a pivot. The constructor captures
 * start and end positions once, and applyTransformation blends them linearly by interpolatedTime
 * on each frame.
 */
package com.rendalio.spring.android.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.List;

public final class ListCollapseAnimation extends Animation {

    View view;
    // Start and end heights of view
    int viewHeight, targetHeight;

    // Translation saved, what is moved where
    float[] fromY;
    int[] toY;

    int pivotIndex;

    List<View> views;

    public ListCollapseAnimation(final View animatedView, int targetHeight, int pivotIndex, List<View> views) {
        this.view = animatedView;
        this.viewHeight = animatedView.getHeight();
        this.targetHeight = targetHeight;
        this.pivotIndex = pivotIndex;
        this.views = views;

        fromY = new float[views.size()];
        for (int i = 0; i < views.size(); i++) {
            fromY[i] = views.get(i).getY();
        }

        // pivotIndex must index into views, or this read throws. Views before the pivot end
        // shifted upward by the pivot's Y, the pivot ends at 0, and later views drop by
        // targetHeight: views at 0, 100, 200 with pivot 1 and targetHeight 50 end at −100, 0, 250.
        float pivotY = fromY[pivotIndex];

        // Save target places
        toY = new int[views.size()];
        for (int i = 0; i < views.size(); i++) {
            if (i < pivotIndex) {
                toY[i] = (int) (fromY[i] - pivotY);
            } else if (i == pivotIndex) {
                toY[i] = 0;
            } else {
                toY[i] = (int) views.get(i).getY() + targetHeight;
            }
        }


        // An equal target is marked -1 so applyTransformation skips the resize and only moves
        // views.
        if (targetHeight == this.viewHeight) {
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

        for (int i = 0; i < views.size(); i++) {
            float y = fromY[i] + ((toY[i] - fromY[i]) * interpolatedTime);
            views.get(i).setY(y);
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
