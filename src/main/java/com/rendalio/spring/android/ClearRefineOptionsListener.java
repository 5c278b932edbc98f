package com.rendalio.spring.android;

import android.view.View;

final class ClearRefineOptionsListener implements View.OnClickListener {
    final ActivityBrowseRefineOptions activity;

    ClearRefineOptionsListener(ActivityBrowseRefineOptions activityBrowseRefineOptions) {
        this.activity = activityBrowseRefineOptions;
    }

    @Override
    public final void onClick(View v) {
        // Writes the picked refinements as the result first, then closes the screen.
        ActivityBrowseRefineOptions.applyPickedRefinements(activity);
        ActivityBrowseRefineOptions.closeWithAnimation(activity);
    }
}
