/*
 * Session listener that forwards every session change to ActivityMain.handleSessionChanged for the
 * activity it was built with.
 */
package com.rendalio.spring.android;

import com.rendalio.spring.android.cache.SessionListener;

final class MainNavigationListener implements SessionListener {
    final ActivityMain activity;

    MainNavigationListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onSessionChanged() {
        ActivityMain.handleSessionChanged(activity);
    }
}
