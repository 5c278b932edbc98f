/*
 * Gesture listener for SlideToPayView that turns horizontal drags into slider moves; down, tap and
 * fling report handled without moving anything, and settling after release is done by the view.
 */
package com.rendalio.spring.android.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SlideGestureListener implements GestureDetector.OnGestureListener {

	final SlideToPayView slideView;

	SlideGestureListener(SlideToPayView slideView) {
		this.slideView = slideView;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Returning true makes the view claim the down event, so it keeps receiving the rest of
		// the gesture.
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		//The offset is clamped to -viewWidth..viewWidth by setFakeLeftEdge.

		slideView.scroller.forceFinished(true);

		//Give inverse x since the finger is pulling it toward.
		final int newScrollOffset = (int) (slideView.scrollOffset - distanceX);

		// The settle scroller is stopped first so a drag takes over mid-animation; e.g. offset 100
		// with distanceX -20, a finger moving right, gives 120.
		slideView.setFakeLeftEdge(newScrollOffset);
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}
}
