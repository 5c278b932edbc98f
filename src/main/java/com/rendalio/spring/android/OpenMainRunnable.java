/*
 * Leaves the splash screen for ActivityMain: it starts that activity, finishes the splash, then
 * sets no enter animation and a fade-out for the exiting splash.
 */
package com.rendalio.spring.android;

import android.content.Intent;

final class OpenMainRunnable implements Runnable {
    final ActivitySplash splash;

    OpenMainRunnable(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(splash, ActivityMain.class);
        splash.startActivity(intent);

        splash.finish();

        splash.overridePendingTransition(0, R.anim.abc_fade_out);
    }
}
