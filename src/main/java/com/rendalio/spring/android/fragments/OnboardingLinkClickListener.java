package com.rendalio.spring.android.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.pods.PodItemContext;
import com.rendalio.spring.android.pods.PodViewState;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Link;

/**
 * Opens the link of a label on the gender screen through LinkRouter, with the gender fragment as
 * the host, so a brand review it opens reports back to that fragment (request 5000).
 */
final class OnboardingLinkClickListener implements View.OnClickListener, PodItemContext {
    final OnboardingGenderFragment fragment;
    final Link link;

    OnboardingLinkClickListener(OnboardingGenderFragment fragment, Link link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        LinkRouter.handleLink(this, link);
    }

    @Override
    public final Fragment getFragment() {
        return fragment;
    }

    @Override
    public final DataFragment getController() {
        return ((BaseDataActivity) fragment.getActivity()).dataFragment;
    }

    @Override
    public final PodViewState getOptions() {
        return new PodViewState();
    }
}
