/*
 * Animation that resizes one view between caller-given heights while moving only the views after a
 * pivot down by the pivot's height. The constructor snaps the pivot to heightToPivot at once,
 * records start and end Y for each later view in maps keyed by list index, and applyTransformation
 * blends them linearly by interpolatedTime.
 */
package com.rendalio.spring.android.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListOffsetAnimation extends Animation {

    View view, pivotView;
    // Start and end heights of view
    int startHeight, targetHeight;
    int pivotIndex;

    List<View> views;

    Map<Integer, Float> startYs;
    Map<Integer, Integer> endHeights;

    public ListOffsetAnimation(View view, int startHeight, int targetHeight, int pivotIndex, float heightToPivot, List<View> views, List<Integer> allHeights) {
        this.view = view;

        this.startHeight = startHeight;
        this.targetHeight = targetHeight;
        this.pivotView = views.get(pivotIndex);
        this.pivotIndex = pivotIndex;

        this.views = views;

        // The pivot is placed here at once and is not animated afterwards, since neither map holds
        // its index.
        pivotView.setY(heightToPivot);

        // Views below pivot
        startYs = new HashMap<Integer, Float>();
        for (int i = pivotIndex + 1; i < views.size(); i++) {
            if (i == pivotIndex) {
                startYs.put(i, heightToPivot);
            } else {
                startYs.put(i, views.get(i).getY());
            }
        }

        // Target positions (pivot is just an offset)
        endHeights = new HashMap<Integer, Integer>();
        for (int i = pivotIndex + 1; i < views.size(); i++) {
            float startY = startYs.get(i);
            // Each later view ends lower by the pivot's entry in allHeights, so allHeights must
            // have an entry at pivotIndex: a view starting at 300 with a pivot height of 80 ends
            // at 380.
            int endHeight = (int) (startY + allHeights.get(pivotIndex));
            endHeights.put(i, endHeight);
        }

        // Equal heights set the -1 marker, so frames skip the resize and only move views.
        if (targetHeight == this.startHeight) {
            this.targetHeight = -1;
        }
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
        if (targetHeight >= 0) {
            // Resize animted view
            final int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        // Move all views
        for (Map.Entry<Integer, Integer> entry : endHeights.entrySet()) {
            // Entries are independent of each other, so the map's unordered iteration does not
            // change the result.
            int index = entry.getKey();
            float startY = startYs.get(index);
            float y = startY + ((endHeights.get(index) - startY) * interpolatedTime);
            views.get(index).setY(y);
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
