package com.rendalio.spring.android.share;

/**
 * Called once by App.onCreate with the image loader (com.a.a.h_2.a(context)). The app uses
 * nothing else of it, and the image loader stand-in keeps nothing to watch, so install only
 * accepts it.
 */
public final class LeakWatcher {

	private LeakWatcher() {
	}

	public static void install(Object imageLoader) {
	}
}
