/*
 * Animation listener with no-op start and repeat callbacks, so subclasses need only implement
 * onAnimationEnd.
 */
package com.rendalio.spring.android.animation;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
