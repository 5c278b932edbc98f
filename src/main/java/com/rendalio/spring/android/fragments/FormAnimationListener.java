/*
 * When the form slide animation ends, posts ResetLayoutRunnable to the list fragment's handler, so
 * the layout reset runs on a later pass of the message queue instead of inside the animation
 * callback.
 */
package com.rendalio.spring.android.fragments;

import android.view.animation.Animation;

import com.rendalio.spring.android.animation.EmptyAnimationListener;

final class FormAnimationListener extends EmptyAnimationListener {
	final AnimateFormRunnable animateForm;

	FormAnimationListener(AnimateFormRunnable animateForm) {
		this.animateForm = animateForm;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Runnable reset = new ResetLayoutRunnable(this);
		animateForm.fragment.handler3.post(reset);
	}
}
