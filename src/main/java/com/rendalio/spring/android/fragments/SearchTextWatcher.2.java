/*
 * Debounces typing in SearchFragment's box: each text change restarts a 400 ms wait, so runSearch
 * runs only after a pause in typing.
 */
package com.rendalio.spring.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SearchFragment search;

    SearchTextWatcher(SearchFragment search) {
        this.search = search;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Message 0 is the only one used here; removing it before sending keeps at most one
        // queued.
        if (search.handler.hasMessages(0)) {
            search.handler.removeMessages(0);
        }
        search.handler.sendMessageDelayed(search.handler.obtainMessage(0), 400);
    }

    @Override
    public final void afterTextChanged(Editable text) { }
}
