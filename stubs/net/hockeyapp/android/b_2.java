// Stands in for HockeySDK CrashManager: registering installs (once) a handler that records uncaught exceptions in i.reports.
package net.hockeyapp.android;

import android.content.Context;

public final class b_2 {

    private static volatile h listener;
    /** The app id of the last registration. */
    public static volatile String appId;

    /** register. */
    public static synchronized void a(Context context, String id, h crashListener) {
        appId = id;
        listener = crashListener;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Recorder) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Recorder(previous));
    }

    private static final class Recorder implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler previous;

        Recorder(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            i.a(exception, listener);
            if (previous != null) {
                previous.uncaughtException(thread, exception);
            }
        }
    }
}
