/*
 * Finishes the follow header's collapse: when the height animation ends, the header is removed
 * from the list and the toolbar's look is restored, its elevation from the toolbar_elevation
 * dimension on Lollipop and later, and the separate shadow view when the activity uses one. These
 * undo the changes FollowBrandHeaderFragment made when it added the header.
 */
package com.rendalio.spring.android.fragments;

import android.animation.Animator;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ToolbarActivity;

final class HeaderAnimationListener implements Animator.AnimatorListener {

    HeaderAnimationListener(FollowBrandHeaderFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    final FollowBrandHeaderFragment fragment;

    final ListView listView;

    @Override
    public final void onAnimationStart(Animator animation) {
        // nothing to do
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        listView.removeHeaderView(fragment.headerView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Toolbar toolbar =
                    (Toolbar) fragment.getActivity().findViewById(R.id.toolbar);
            if (toolbar != null) {
                final Resources resources = fragment.getResources();
                toolbar.setElevation(resources.getDimensionPixelSize(R.dimen.toolbar_elevation));
            }
        }
        // The shadow view is shown again under the same hasPreLollipopShadow condition that was
        // used when it was hidden.
        if (fragment.getActivity() instanceof ToolbarActivity) {
            ToolbarActivity toolbar = ((ToolbarActivity) fragment.getActivity());
            if (toolbar.hasPreLollipopShadow()) {
                toolbar.shadowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // nothing to do
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // nothing to do
    }

}
