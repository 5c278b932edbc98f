/*
 * One-shot layout listener for the splash. On the first layout change it unregisters itself, so
 * later changes do nothing, and posts startRunnable with a 500 ms delay.
 */
package com.rendalio.spring.android;

import android.view.View;

final class SplashLayoutListener implements View.OnLayoutChangeListener {
    final ActivitySplash splash;
    final View view;

    SplashLayoutListener(ActivitySplash splash, View view) {
        this.splash = splash;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int
            oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        splash.handler.postDelayed(splash.startRunnable, 500L);
    }
}
