/*
 * Runnable form of ActivityMain.showFragment: it keeps the activity and the class so the call can
 * be made later, when run.
 */
package com.rendalio.spring.android;

public final class OpenActivityRunnable implements Runnable {
    final Class activityClass;
    final ActivityMain activity;

    public OpenActivityRunnable(ActivityMain activity, Class activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    @Override
    public final void run() {
        activity.showFragment(activityClass);
    }
}
