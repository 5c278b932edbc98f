/*
 * Toggles the follow state of the fragment's brand when its header button is tapped. The session
 * state is flipped at once, a FollowBrandRequest with the new state is sent through the activity's
 * data fragment under the fragment's request tag, and FollowResultHandler reverts the flip if the
 * request fails. Taps are ignored while a request with that tag is still pending.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.SessionManager;

final class FollowClickListener implements View.OnClickListener {

    FollowClickListener(FollowBrandHeaderFragment fragment) {
        this.fragment = fragment;
    }

    final FollowBrandHeaderFragment fragment;

    @Override
    public final void onClick(View v) {
        if (!EventBus.getInstance().isPending(fragment.getRequestTag())) {
            if (SessionManager.getInstance().isFollowing(fragment.brandId)) {
                SessionManager.getInstance().updateFollow(fragment.brandId, false);
                ApiResponse request = new FollowBrandRequest(fragment.brandId, false);
                request.tag = fragment.getRequestTag();
                ((BaseDataActivity) fragment.getActivity()).dataFragment
                        .executeRequest(fragment, request, new FollowResultHandler(fragment));
            } else {
                SessionManager.getInstance().updateFollow(fragment.brandId, true);
                ApiResponse request = new FollowBrandRequest(fragment.brandId, true);
                request.tag = fragment.getRequestTag();
                ((BaseDataActivity) fragment.getActivity()).dataFragment
                        .executeRequest(fragment, request, new FollowResultHandler(fragment));
            }
            // Runs before any response arrives, so the button shows the new state straight away.
            fragment.loadInitialData();
        }
    }

}
