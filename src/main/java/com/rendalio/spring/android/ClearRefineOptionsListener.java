package com.rendalio.spring.android;

import android.view.View;

final class ClearRefineOptionsListener implements View.OnClickListener {
    final ActivityBrowseRefineOptions activity;

    ClearRefineOptionsListener(ActivityBrowseRefineOptions activityBrowseRefineOptions) {
        this.activity = activityBrowseRefineOptions;
    }

    @Override
    public final void onClick(View v) {
        // Clears first, then applies, so the empty refinement set is what gets applied.
        ActivityBrowseRefineOptions.clearRefinements(activity);
        ActivityBrowseRefineOptions.applyRefinements(activity);
    }
}
