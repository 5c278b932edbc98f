/*
 * Handles a tap on one sort option: it reads the RefinementOption stored as the tapped view's tag,
 * records it as the sort-by screen's result, then closes that screen with its animation.
 */
package com.rendalio.spring.android;

import android.view.View;

import com.spring.model.RefinementOption;

final class BrowseSortByOptionClickListener implements View.OnClickListener {

    final ActivityBrowseSortBy sortBy;

    BrowseSortByOptionClickListener(ActivityBrowseSortBy sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public final void onClick(View v) {
        // Handle tap on a refinement option
        RefinementOption option = (RefinementOption) v.getTag();
        ActivityBrowseSortBy.setPickedOptionResult(this.sortBy, option);
        this.sortBy.finishWithAnimation();
    }
}
