package com.rendalio.spring.android.views;

import android.view.MotionEvent;

final class AutoFlingRunnable implements Runnable {

	final ImageGallery gallery;

	AutoFlingRunnable(ImageGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void run() {
		//Simulates a fling to advance the gallery, then schedules the next one.
		MotionEvent startEvent = MotionEvent.obtain(0l, 0l, MotionEvent.ACTION_MOVE, 0, 0, 0);
		MotionEvent endEvent = MotionEvent.obtain(1l, 1l, MotionEvent.ACTION_MOVE, 10, 0, 0);
		// Synthetic events 10 px apart with velocity 1000, then autoScrollTask is reposted after
		// lastScrollTime ms.
		gallery.onFling(startEvent, endEvent, 1000, 0);
		gallery.handler.postDelayed(gallery.autoScrollTask, gallery.lastScrollTime);
	}
}
