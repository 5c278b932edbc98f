/*
 * Gives pod items on a BrandPageFragment their context: the fragment itself, the activity's
 * dataFragment when the activity is a BaseDataActivity (null otherwise), and fresh view options.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.pods.PodItemContext;
import com.rendalio.spring.android.pods.PodViewState;
import com.rendalio.spring.android.share.UiUtils;

final class PagerFragmentHost implements PodItemContext {
    final BrandPageFragment owner;

    PagerFragmentHost(BrandPageFragment pageFragment) {
        this.owner = pageFragment;
    }

    @Override
    public final Fragment getFragment() {
        return this.owner;
    }

    @Override
    public final DataFragment getController() {
        return BaseDataActivity.class.isInstance(this.owner.getActivity()) ? ((BaseDataActivity) this.owner.getActivity()).dataFragment : null;
    }

    @Override
    public final PodViewState getOptions() {
        PodViewState options = new PodViewState();
        // A new PodViewState is made on each call, with a priority of one third of the screen
        // height in whole pixels: 1920 gives 640.
        options.priority = UiUtils.getScreenHeight(this.owner.getActivity()) / 3;
        return options;
    }
}
