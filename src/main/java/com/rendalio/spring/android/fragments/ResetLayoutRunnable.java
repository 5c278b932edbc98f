/*
 * Restores the layout after the form slide. It clears the vertical offsets on the swipe-refresh
 * list and the form, hides the list, and returns the form and the fragment view from their fixed
 * animation heights to WRAP_CONTENT before requesting a new layout.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.view.ViewGroup;

final class ResetLayoutRunnable implements Runnable {
	final FormAnimationListener listener;

	ResetLayoutRunnable(FormAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.animateForm.fragment.getSwipeRefreshView().setY(0);
		listener.animateForm.fragment.getSwipeRefreshView().setVisibility(View.GONE);
		listener.animateForm.formView.setY(0);
		listener.animateForm.formView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		listener.animateForm.fragment.getView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		listener.animateForm.fragment.getView().requestLayout();
	}
}
