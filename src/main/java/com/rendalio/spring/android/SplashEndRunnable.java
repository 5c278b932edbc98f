/*
 * Runnable that starts the splash animation through ActivitySplash.startSplashAnimation when run.
 */
package com.rendalio.spring.android;

final class SplashEndRunnable implements Runnable {
    final ActivitySplash splash;

    SplashEndRunnable(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        ActivitySplash.startSplashAnimation(splash);
    }
}
