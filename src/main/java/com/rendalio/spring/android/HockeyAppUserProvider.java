/*
 * Subclass of a HockeyApp SDK type, built for ActivityMain. a() reports the signed-in user's id
 * from SessionManager, or the fixed text logged-out-user when no session is authenticated, and b()
 * always returns true.
 */
package com.rendalio.spring.android;

import com.rendalio.spring.android.cache.SessionManager;

import net.hockeyapp.android.h;

final class HockeyAppUserProvider extends h {
    final ActivityMain activity;

    HockeyAppUserProvider(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final String a() {
        String userId = "logged-out-user";

        if (SessionManager.getInstance().isAuthenticated()) {
            userId = SessionManager.getInstance().getUser().getId();
        }

        return userId;
    }

    @Override
    public final boolean b() {
        return true;
    }
}
