/*
 * Starts a bulk follow when Done is tapped. It sends the session user's follow list as a request
 * with id "bulk-follow", shows the full-screen spinner and lets BulkFollowCallback2 handle the
 * result.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.api.requests.BulkFollowRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;

final class BulkFollowClickListener implements View.OnClickListener {

    final BrandFilterFragment fragment;

    BulkFollowClickListener(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps made while a "bulk-follow" request is still pending do nothing, so only one such
        // request runs at a time.
        if(!EventBus.getInstance().isPending("bulk-follow")) {
            // Needs the session, its buyerUser and that user to be non-null.
            ApiResponse request = new BulkFollowRequest(SessionManager.getInstance().session.buyerUser.getUser().getFollowList());
            request.requestId = "bulk-follow";
            fragment.showFullScreenSpinner(true);
            ((BaseDataActivity) fragment.getActivity()).dataFragment.executeRequest(fragment, request, new BulkFollowCallback2(fragment));
        }
    }
}
