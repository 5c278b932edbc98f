package com.rendalio.spring.android.share;

/**
 * Provides crash reporting logic through HockeyApp.
 * 
 *
 */
public final class CrashReporter {

	/** Marks a crash silently as an internal error. */
	public static void reportCrash(Exception e, String message) {
		// The message reaches the report through SilentCrashReport, which adds a prefix and the
		// current user id.
		net.hockeyapp.android.i.a(e, new SilentCrashReport(message));
	}
}
