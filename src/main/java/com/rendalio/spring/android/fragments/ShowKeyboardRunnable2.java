/*
 * Toggles the soft keyboard with SHOW_IMPLICIT once BrandSearchFragment's 200 ms delay has passed.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable2 implements Runnable {
    final BrandSearchFragment fragment;

    ShowKeyboardRunnable2(BrandSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so it opens the keyboard only if the
        // keyboard is hidden when this runs.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
