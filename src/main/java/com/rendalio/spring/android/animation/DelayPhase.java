/*
 * A phase that only takes time: it lasts delayDuration scaled by speedScale and leaves every view
 * untouched on each frame.
 */
package com.rendalio.spring.android.animation;

final class DelayPhase extends Phase {
    final TransitionAnimation animation;


    DelayPhase(TransitionAnimation animation) {
        this.animation = animation;
    }


    @Override
    public long getDuration() {
        return (long) (TransitionAnimation.delayDuration * speedScale);
    }

    @Override
    public void applyProgress(float progress) {
    }
}
