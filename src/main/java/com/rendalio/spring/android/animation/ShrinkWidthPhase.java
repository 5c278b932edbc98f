/*
 * Phase that hides both clipped images, then narrows the expanding view from maxWidth to zero
 * while keeping it centred on the anchor view, either linearly or with a quadratic ease.
 */
package com.rendalio.spring.android.animation;

import android.view.View;

final class ShrinkWidthPhase extends Phase {
    final TransitionAnimation animation;


    ShrinkWidthPhase(TransitionAnimation animation) {
        this.animation = animation;
    }


    @Override
    public long getDuration() {
        return (long) (TransitionAnimation.shrinkWidthDuration * speedScale);
    }

    @Override
    public void applyProgress(float progress) {
        // Hide (clipRect should already be zero'd)
        if (animation.topImage.getVisibility() != View.INVISIBLE)
            animation.topImage.setVisibility(View.INVISIBLE);
        if (animation.bottomImage.getVisibility() != View.INVISIBLE)
            animation.bottomImage.setVisibility(View.INVISIBLE);

        // times * change in values
        int changeInWidth;
        // The eased form reduces to maxWidth·(1−p)²: with maxWidth 200 at progress 0.5 it gives
        // 50, where the linear branch gives 100, and at progress 1 both reach 0.
        if (animation.linearMotion) {
            changeInWidth = animation.maxWidth - (int) (animation.maxWidth * progress);
        } else {
            // Quadratic ease-out from maxWidth to 0
            changeInWidth = (int) ((progress / 1 - 2) * -(-animation.maxWidth * progress / 1) + animation.maxWidth);
        }
        animation.expandingView.getLayoutParams().width = changeInWidth;
        animation.expandingView.requestLayout();
        // Reattach
        float expandingViewX = animation.anchorView.getWidth() / 2.0f - changeInWidth / 2.0f;
        // The same centring rule as the expanding phase, so the view shrinks toward the anchor's
        // middle.
        animation.expandingView.setX(expandingViewX);
    }
}
