/*
 * Sends the signed-in buyer's current follow list to the server when the My Brands done button is
 * tapped. It shows the full-screen spinner and hands the result to BulkFollowCallback.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.api.requests.BulkFollowRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.EventBus;

final class DoneButtonClickListener implements View.OnClickListener {
    final MyBrandsFragment fragment;

    DoneButtonClickListener(MyBrandsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Skip while a bulk follow request is still pending.
        if (!EventBus.getInstance().isTagPending("bulk-follow")) {
            // The same "bulk-follow" tag is set on the request below, which is what lets the
            // pending check above find it, so both strings must change together.
            BulkFollowRequest request = new BulkFollowRequest(SessionManager.getInstance().session.buyerUser.getUser().getFollowList());
            request.tag = "bulk-follow";
            fragment.showFullScreenSpinner(true);
            ((BaseDataActivity) fragment.getActivity()).dataFragment.executeRequest(fragment, request, new BulkFollowCallback(fragment));
        }
    }
}
