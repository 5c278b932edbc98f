/*
 * Measures the newly added card form at the list's exact width and fixes its height to the result.
 * It then starts a 300 ms PairSlideAnimation, built from the fragment view, that height, the
 * swipe-refresh view and the form; FormAnimationListener takes over when it ends.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.animation.PairSlideAnimation;
import com.rendalio.spring.android.share.UiUtils;

final class AnimateFormRunnable implements Runnable {
	final View formView;
	final CardListFragment fragment;

	AnimateFormRunnable(CardListFragment fragment, View formView) {
		this.fragment = fragment;
		this.formView = formView;
	}

	@Override
	public final void run() {
		// measure the form
		int[] formSize = UiUtils.measureWithExactWidth(formView);
		// Index 1 of the measurement is used as the height; ResetLayoutRunnable puts WRAP_CONTENT
		// back once the animation ends.
		formView.getLayoutParams().height = formSize[1];
		PairSlideAnimation animation = new PairSlideAnimation(fragment.getView(), formSize[1], fragment.getSwipeRefreshView(), formView);
		animation.setDuration(300);
		animation.setAnimationListener(new FormAnimationListener(this));
		fragment.getView().startAnimation(animation);
	}
}
