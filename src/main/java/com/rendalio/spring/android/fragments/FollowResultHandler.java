/*
 * Completes a follow request sent by FollowClickListener: on success it sets the shared AppFlags
 * enabled flag; on error it sets the session's follow state back to the opposite of what the
 * request asked for, undoing the early update.
 */
package com.rendalio.spring.android.fragments;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;

final class FollowResultHandler extends ResultHandler {

    FollowResultHandler(FollowBrandHeaderFragment fragment) {
        this.fragment = fragment;
    }

    final FollowBrandHeaderFragment fragment;

    @Override
    public final void onSuccess(ApiResponse response, DataFragment dataFragment) {
        AppFlags.getInstance().enabled = true;
    }

    @Override
    public final void onError(ApiResponse response, DataFragment dataFragment) {
        FollowBrandRequest request = (FollowBrandRequest) response;
        // The request's follow field holds the state that was sent, so its negation is the state
        // before the tap.
        SessionManager.getInstance().updateFollow(fragment.brandId, !request.follow);
        // Redraws the button from the reverted state, while the fragment is still shown.
        if (fragment.getActivity() != null) {
            fragment.loadInitialData();
        }
    }

}
