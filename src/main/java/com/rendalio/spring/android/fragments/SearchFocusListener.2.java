package com.rendalio.spring.android.fragments;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchFragment search;

    SearchFocusListener(SearchFragment search) {
        this.search = search;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus acts: it shows the extras and fetches suggestions for the current
        // text.
        if (hasFocus) {
            search.setExtrasVisible(true);
            search.runSearch(false);
        }
    }
}
