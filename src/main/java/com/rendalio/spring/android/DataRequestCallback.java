/*
 * Completion callback created by DataFragment.executeRequest. It routes the response to the
 * ResultHandler, lets the ErrorHandler base report failures, notifies the DataCallbackHolder found
 * by key and clears the pending-request entry.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;

final class DataRequestCallback extends ErrorHandler {
    final DataFragment dataFragment;
    final String key;
    final ResultHandler handler;

    DataRequestCallback(DataFragment dataFragment, String key, ResultHandler handler) {
        super();

        this.dataFragment = dataFragment;
        this.key = key;
        this.handler = handler;
    }


    @Override
    public final void notifyRefresh() {
        DataCallbackHolder listener = DataFragment.findActivityListener(dataFragment, key);

        if (listener != null) {
            listener.onRequestFinished();
        }
    }

    @Override
    public final void a(ApiResponse result) {
        ApiRequest request = (ApiRequest) result;

        // When the fragment has no activity nothing runs, and the entry in pendingRequests is left
        // in place.
        if (dataFragment.getActivity() != null) {
            // A null result counts as failure: onError runs first, then the base class's
            // handleError with the activity.
            if (request.result != null) {
                handler.onSuccess(request, dataFragment);
            } else {
                handler.onError(request, dataFragment);
                super.handleError(dataFragment.getActivity(), request);
            }

            DataCallbackHolder listener = DataFragment.findActivityListener(dataFragment, key);

            // The listener is told only while the session is authenticated, and onRequestFinished
            // runs before onResponse.
            if (listener != null && SessionManager.getInstance().isAuthenticated()) {
                listener.onRequestFinished();
                listener.onResponse(request);
            }

            dataFragment.pendingRequests.remove(request.h_3);
        }
    }
}
