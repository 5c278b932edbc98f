/*
 * Clears the brand query and hides the cancel button; the setText call fires
 * BrandSearchTextWatcher, which schedules a reload of the first page.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

final class BrandCancelClickListener implements View.OnClickListener {
    final BrandSearchFragment fragment;

    BrandCancelClickListener(BrandSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.searchBox.setText("");
        fragment.cancelButton.setVisibility(View.GONE);
    }
}
