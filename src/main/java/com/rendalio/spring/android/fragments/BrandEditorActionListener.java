/*
 * Reloads the brand list at once when the keyboard's search action is pressed, skipping the delay
 * that BrandSearchTextWatcher applies.
 */
package com.rendalio.spring.android.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class BrandEditorActionListener implements TextView.OnEditorActionListener {
    final BrandSearchFragment fragment;

    BrandEditorActionListener(BrandSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the default editor handling still applies.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.reloadFirstPage();
            handled = true;
        }
        return handled;
    }
}
