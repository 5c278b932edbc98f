/*
 * Animation listener for ActivitySplash that waits 500 ms after the animation ends, then runs the
 * splash's fadeRunnable on its handler.
 */
package com.rendalio.spring.android;

import android.view.animation.Animation;

import com.rendalio.spring.android.animation.EmptyAnimationListener;

final class SplashAnimationListener extends EmptyAnimationListener {
    final ActivitySplash splash;

    SplashAnimationListener(ActivitySplash splash) {
        super();

        this.splash = splash;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        splash.handler.postDelayed(splash.fadeRunnable, 500L);
    }
}
