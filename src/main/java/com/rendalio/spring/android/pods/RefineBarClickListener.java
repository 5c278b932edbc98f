/*
 * Opens the refinement options screen for one product filter when its refine-bar item is tapped.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.ActivityBrowseRefineOptions;
import com.spring.model.ProductRefinement;

final class RefineBarClickListener implements View.OnClickListener {

    final RefineBarPodBinder owner;

    final PodItemContext context;

    final ProductRefinement refinement;


    RefineBarClickListener(RefineBarPodBinder owner, PodItemContext context, ProductRefinement refinement) {
        this.owner = owner;
        this.context = context;
        this.refinement = refinement;
    }


    @Override public final void onClick(View v) {
        // The config is looked up at click time, not when the listener is built. It is null when
        // the fragment is not a PodListFragment.
        ActivityBrowseRefineOptions.startForRefinement(context.getFragment(), RefineBarPodBinder.getConfig(context), refinement);
    }
}
