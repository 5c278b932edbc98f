/*
 * Handles the result of a NewsletterRequest sent by JoinClickListener. Request errors and
 * successes without an OK result both go to showFailure. showFailure runs the base error handling
 * and puts the owner's join button back to an enabled join_now state.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.NewsletterRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.network.HttpJob;
import com.spring.model.responses.ResponseOK;

final class SubscribeCallback extends ErrorHandler {
    final BrandUpdatesFragment owner;

    SubscribeCallback(BrandUpdatesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void handleError(Context context, HttpJob request) {
        this.showFailure(context, (NewsletterRequest)request);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        NewsletterRequest request = (NewsletterRequest)response;
        ResponseOK result = request.result;
        // A null result counts as a failure, the same as an OK value of false.
        if (result == null || !result.getOK()) {
            this.showFailure(this.owner.getActivity(), request);
        }

    }

    @Override
    public final void onStart() {
    }

    private void showFailure(Context context, NewsletterRequest request) {
        super.handleError(context, request);
        this.owner.joinButton.setText(R.string.join_now);
        this.owner.joinButton.setEnabled(true);
    }
}
