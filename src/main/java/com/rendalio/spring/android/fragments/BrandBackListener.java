/*
 * Registered on the brand search box through setOnEditTextImeBackListener; it hides the cancel
 * button when the query is empty.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.views.VoidCallback;

final class BrandBackListener implements VoidCallback {
    final BrandSearchFragment fragment;

    BrandBackListener(BrandSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // A non-empty query keeps the button so it can still be cleared.
        if (fragment.searchBox.getText().length() == 0) {
            fragment.cancelButton.setVisibility(View.GONE);
        }
    }
}
