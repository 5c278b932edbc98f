/*
 * Phase that grows the expanding view's width from zero to maxWidth while keeping it horizontally
 * centred on the anchor view, either linearly or with a quadratic ease-out.
 */
package com.rendalio.spring.android.animation;

import android.view.View;

final class ExpandWidthPhase extends Phase {
    final TransitionAnimation animation;


    ExpandWidthPhase(TransitionAnimation animation) {
        this.animation = animation;
    }


    @Override
    public long getDuration() {
        return (long) (TransitionAnimation.expandWidthDuration * speedScale);
    }

    @Override
    public void applyProgress(float progress) {
        // Show
        if (animation.expandingView.getVisibility() != View.VISIBLE)
            animation.expandingView.setVisibility(View.VISIBLE);

        // times * change in values
        int changeInWidth;
        // The eased form equals maxWidth·p·(2−p); with maxWidth 200 at progress 0.5 it gives 150,
        // where the linear branch gives 100.
        if (animation.linearMotion) {
            changeInWidth = (int) (animation.maxWidth * progress);
        } else {
            // Quadratic ease-out from 0 to maxWidth
            changeInWidth = (int) ((progress / 1 - 2) * (-animation.maxWidth * (progress / 1)) + 0);
        }
        animation.expandingView.getLayoutParams().width = changeInWidth;
        animation.expandingView.requestLayout();
        // Reattach
        float expandingViewX = animation.anchorView.getWidth() / 2.0f - changeInWidth / 2.0f;
        // Recentre after each width change: an anchor width of 400 and a width of 150 give x = 200
        // − 75 = 125.
        animation.expandingView.setX(expandingViewX);
    }
}
