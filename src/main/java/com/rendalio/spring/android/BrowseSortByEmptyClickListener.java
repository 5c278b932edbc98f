/*
 * Swallows clicks on a view of the sort-by screen so that they do nothing; the stored activity
 * reference is never read.
 */
package com.rendalio.spring.android;

import android.view.View;

final class BrowseSortByEmptyClickListener implements View.OnClickListener {

    final ActivityBrowseSortBy sortBy;

    BrowseSortByEmptyClickListener(ActivityBrowseSortBy sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public final void onClick(View v) {
        // Consumes the click without any action
    }
}
