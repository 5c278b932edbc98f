/*
 * Posted by SignUpFragment.initViews 200 ms after focusing the first-name field, this asks the
 * input method manager to toggle the soft keyboard.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable3 implements Runnable {
	final SignUpFragment fragment;

	ShowKeyboardRunnable3(final SignUpFragment signUpFragment) {
		fragment = signUpFragment;
	}

	@Override
	public final void run() {
		// getActivity must still be non-null when the delayed run fires.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}
}
