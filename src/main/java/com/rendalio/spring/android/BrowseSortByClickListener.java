/*
 * Closes the sort-by screen with its exit animation whenever the attached view is clicked, without
 * recording any picked option.
 */
package com.rendalio.spring.android;

import android.view.View;

final class BrowseSortByClickListener implements View.OnClickListener {

    final ActivityBrowseSortBy sortBy;

    BrowseSortByClickListener(ActivityBrowseSortBy sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public final void onClick(View v) {
        this.sortBy.finishWithAnimation();
    }
}
