/*
 * A phase that only takes time: it lasts holdDuration scaled by speedScale, so views keep the
 * state the previous phase left.
 */
package com.rendalio.spring.android.animation;

final class HoldPhase extends Phase {
    final TransitionAnimation animation;


    HoldPhase(TransitionAnimation animation) {
        this.animation = animation;
    }


    @Override
    public long getDuration() {
        return (long) (TransitionAnimation.holdDuration * speedScale);
    }

    @Override
    public void applyProgress(float progress) {
    }
}
