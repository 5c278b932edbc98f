/*
 * Debounces typing in the brand search box through handler5 and shows the cancel button once the
 * box holds text.
 */
package com.rendalio.spring.android.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class BrandSearchTextWatcher implements TextWatcher {
    final BrandSearchFragment fragment;

    BrandSearchTextWatcher(BrandSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same 400 ms debounce as the main search. Here the message triggers reloadFirstPage.
        if (fragment.handler5.hasMessages(0)) {
            fragment.handler5.removeMessages(0);
        }
        fragment.handler5.sendMessageDelayed(fragment.handler5.obtainMessage(0), 400);
        // This method only shows the button; the cancel and back listeners hide it.
        if (fragment.cancelButton.getVisibility() == View.GONE
                && !TextUtils.isEmpty(s)) {
            fragment.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
