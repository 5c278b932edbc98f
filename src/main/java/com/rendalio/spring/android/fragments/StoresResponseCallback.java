/*
 * Shows the results of a NearbyStoresRequest in a BrandStoresFragment. onStart shows the empty
 * view. When a result arrives, the empty view is hidden, the rows of every data block are appended
 * to the owner's stores, and that list is handed to storeAdapter. A missing result goes to the
 * base error handling.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.View;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.NearbyStoresRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.network.HttpJob;
import com.spring.model.responses.ResponsePods;

import java.util.Iterator;

final class StoresResponseCallback extends ErrorHandler {
    final BrandStoresFragment owner;

    StoresResponseCallback(BrandStoresFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void handleError(Context context, HttpJob request) {
        super.handleError(context, (HttpJob)((NearbyStoresRequest)request));
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // The response object is the request itself, which carries its parsed result.
        NearbyStoresRequest request = (NearbyStoresRequest)response;
        ResponsePods result = (ResponsePods) request.result;
        if (result != null) {
            this.owner.emptyView.setVisibility(View.GONE);
            Iterator storeListsIterator = result.getData().iterator();

            while(storeListsIterator.hasNext()) {
                ResponsePods.Data data = (ResponsePods.Data) storeListsIterator.next();
                owner.stores.addAll(data.getRows());
            }

            this.owner.storeAdapter.setPods(owner.stores);
            this.owner.storeAdapter.notifyDataSetChanged();
        } else {
            // A null result is reported like a failed request, with the owner's activity as the
            // context.
            super.handleError(this.owner.getActivity(), request);
        }

    }

    @Override
    public final void onStart() {
        this.owner.emptyView.setVisibility(View.VISIBLE);
    }
}
