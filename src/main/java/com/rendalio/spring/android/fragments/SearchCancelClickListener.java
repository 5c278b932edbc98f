/*
 * Leaves SearchFragment's extras panel: hides the keyboard, clears the query when showExtras is
 * set, and switches back to the result list.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.share.UiUtils;

final class SearchCancelClickListener implements View.OnClickListener {
    final SearchFragment search;

    SearchCancelClickListener(SearchFragment search) {
        this.search = search;
    }

    @Override
    public final void onClick(View v) {
        UiUtils.hideKeyboard(search.searchBox);
        if (search.showExtras) {
            // The setText call fires SearchTextWatcher, which schedules another suggestion search.
            search.searchBox.setText("");
        }
        search.setExtrasVisible(false);
    }
}
