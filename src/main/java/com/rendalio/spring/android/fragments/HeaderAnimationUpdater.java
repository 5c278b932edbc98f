/*
 * Applies each animated height value to the follow header's layout params and sets them back on
 * the view, so the header shrinks frame by frame; the same params object is reused for every
 * frame.
 */
package com.rendalio.spring.android.fragments;

import android.animation.ValueAnimator;
import android.widget.AbsListView;

final class HeaderAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    HeaderAnimationUpdater(FollowBrandHeaderFragment fragment, AbsListView.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    final FollowBrandHeaderFragment fragment;

    final AbsListView.LayoutParams params;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        params.height = (int) animation.getAnimatedValue();
        fragment.headerView.setLayoutParams(params);
    }

}
