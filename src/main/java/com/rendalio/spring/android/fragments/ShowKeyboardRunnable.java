/*
 * Posted from LoginFragment.initViews to open the soft keyboard. toggleSoftInput(1, 0) passes
 * SHOW_IMPLICIT as the show flag. The fragment must still have an activity when it runs.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final LoginFragment fragment;

    ShowKeyboardRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(1, 0);
    }
}
