/*
 * Animation that resizes one view toward a target height while sliding every listed view into a
 * single stack starting at Y 0. The constructor lays out start positions from the caller's heights
 * list and makes all views visible, and applyTransformation moves each view linearly from its
 * start to its slot in the stack.
 */
package com.rendalio.spring.android.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.List;

public final class ListShiftAnimation extends Animation {

    View view;
    // Start and end heights of view
    int viewHeight, targetHeight;

    // Translation saved, what is moved where
    float[] fromY;
    int[] toY;

    int pivotIndex;

    List<View> views;

    public ListShiftAnimation(final View animatedView, int targetHeight, int pivotIndex, List<View> views, List<Integer> heights) {
        this.view = animatedView;
        this.viewHeight = animatedView.getHeight();
        this.targetHeight = targetHeight;
        this.pivotIndex = pivotIndex;
        this.views = views;

        fromY = new float[views.size()];
        // Views above pivot start stacked upwards from the top
        int next = 0;
        // Views above the pivot start stacked upward from 0 in reverse order: with heights 50 and
        // 60 before pivot 2, view 1 starts at −60 and view 0 at −110.
        for (int i = pivotIndex - 1; i >= 0; i--) {
            fromY[i] = next - heights.get(i);
            next = next - heights.get(i);
        }

        // Views below pivot start stacked downwards from the bottom of the animated view
        int startHeight = animatedView.getHeight();
        next = startHeight;
        // The pivot keeps its current Y; views after it start stacked below the animated view's
        // current height, each offset by the heights of the later views placed before it.
        for (int i = pivotIndex; i < views.size(); i++) {
            if (i == pivotIndex) {
                fromY[pivotIndex] = views.get(pivotIndex).getY();
            } else {
                fromY[i] = next;

                next += heights.get(i);
            }
        }

        // Save target places
        toY = new int[views.size()];
        next = 0;
        // Targets are running sums of heights from 0, so heights 50, 60, 70 give 0, 50, 110;
        // heights needs at least views.size() entries.
        for (int i = 0; i < views.size(); i++) {
            toY[i] = next;
            next += heights.get(i);
        }

        // Show views to be animated
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.VISIBLE);
        }

        // Equal heights are marked -1 so frames only move views.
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

        // Move all views
        for (int i = 0; i < views.size(); i++) {
            float y = fromY[i] + (toY[i] - fromY[i]) * interpolatedTime;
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
