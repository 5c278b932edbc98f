/*
 * Click handler that takes the ProductRefinement tagged on the view, has the activity show it,
 * then refreshes every refinement view.
 */
package com.rendalio.spring.android;

import android.view.View;

import com.spring.model.ProductRefinement;

final class RefinementOptionSelectListener implements View.OnClickListener {
    final ActivityBrowseRefineOptions activity;

    RefinementOptionSelectListener(ActivityBrowseRefineOptions activityBrowseRefineOptions) {
        this.activity = activityBrowseRefineOptions;
    }

    @Override
    public final void onClick(View view) {
        // A tag of another type throws ClassCastException here; a null tag passes through as null.
        ProductRefinement refinement = (ProductRefinement) view.getTag();
        ActivityBrowseRefineOptions.showRefinement(activity, refinement);
        activity.updateAllRefinementViews();
    }
}
