/*
 * Debounces typing: each change drops any queued message 0 and queues a new one 400 ms later, so
 * searchHandler gets one message only after 400 ms without changes. Example: changes at 0, 150 and
 * 300 ms give a single message at about 700 ms.
 */
package com.rendalio.spring.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher3 implements TextWatcher {

    final BrandFilterFragment fragment;

    SearchTextWatcher3(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (fragment.searchHandler.hasMessages(0))
            fragment.searchHandler.removeMessages(0);
        fragment.searchHandler.sendMessageDelayed(fragment.searchHandler.obtainMessage(0), 400);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
