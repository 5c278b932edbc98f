/*
 * Receives the reply to a promo code request: a reply with a response and no error tells the host
 * activity, cast to CancelListener, to close through onCancel; anything else is shown through the
 * base ErrorHandler and the progress overlay is refreshed. Replies arriving after the fragment is
 * detached are ignored.
 */
package com.rendalio.spring.android.fragments;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.PromoCodeRequest;
import com.rendalio.spring.android.callbacks.CancelListener;
import com.rendalio.spring.android.network.ErrorHandler;

final class PromoCodeErrorHandler extends ErrorHandler<PromoCodeRequest> {

    PromoCodeErrorHandler(PromoCodeFragment fragment) {
        this.fragment = fragment;
    }

    final PromoCodeFragment fragment;

    @Override
    public final void onResponse(ApiResponse response) {
        PromoCodeRequest request = (PromoCodeRequest) response;
        if (fragment.getActivity() != null) {
            if (request.response != null && request.response.error == null) {
                ((CancelListener) fragment.getActivity()).onCancel();
            } else {
                super.handleError(fragment.getActivity(), request);
                fragment.refresh();
            }
        }
    }

    @Override
    public final void onError() {
        fragment.refresh();
    }

}
