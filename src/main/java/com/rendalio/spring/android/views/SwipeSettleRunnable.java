/*
 * After release or when a scroll animation ends, snaps the slider to the full width if it is past
 * half, otherwise back to zero, over 500 ms.
 */
package com.rendalio.spring.android.views;

import android.support.v4.view.bm;

final class SwipeSettleRunnable implements Runnable {

	final SlideToPayView slideView;

	SwipeSettleRunnable(SlideToPayView slideView) {
		this.slideView = slideView;
	}

	@Override
	public final void run() {
		// Skipped while an animation runs; onDraw reposts this once it finishes.
		if (slideView.scroller.isFinished()) {
			int halfWidth = (int) (slideView.getWidth() * .5f);
			int proposedMoveTo = 0;
			// e.g. width 600: offset 301 animates to 600; offset 300 or a negative one goes back
			// to 0.
			if (slideView.scrollOffset > halfWidth) {
				proposedMoveTo = slideView.getWidth();
			}
			if (slideView.scrollOffset < proposedMoveTo) {
				slideView.scroller.startScroll(slideView.scrollOffset, 0, proposedMoveTo - slideView.scrollOffset, 0, 500);
				bm.d(slideView);
			}
			else if (slideView.scrollOffset > proposedMoveTo) {
				slideView.scroller.startScroll(slideView.scrollOffset, 0, proposedMoveTo - slideView.scrollOffset, 0, 500);
				bm.d(slideView);
			}
		}
	}
}
