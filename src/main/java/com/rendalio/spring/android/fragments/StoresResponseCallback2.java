package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.View;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.NearbyStoresRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.network.HttpJob;
import com.spring.model.responses.ResponsePods;

final class StoresResponseCallback2 extends ErrorHandler<NearbyStoresRequest> {
	final StoreLocatorFragment fragment;

	StoresResponseCallback2(StoreLocatorFragment f) {
		fragment = f;
	}

	@Override
	public final void handleError(Context context, NearbyStoresRequest request) {
		super.handleError(context, (NearbyStoresRequest) request);
	}

	@Override
	public final void onResponse(ApiResponse response) {
		NearbyStoresRequest request = (NearbyStoresRequest) response;
		ResponsePods result = (ResponsePods) request.result;
		// A null result goes to error handling, and the empty view keeps its state.
		if (result != null) {
			// dismiss
			fragment.emptyView.setVisibility(View.GONE);
			// Rows from every data block are appended to the fragment's existing list rather than
			// replacing it.
			for (ResponsePods.Data data : result.getData()) {
				fragment.pods.addAll(data.getRows());
			}
			fragment.adapter.setPods(fragment.pods);
			fragment.adapter.notifyDataSetChanged();
		} else {
			super.handleError(fragment.getActivity(), request);
		}
	}
	@Override
	public final void onFailure() {
		// A failed request shows the empty view.
		fragment.emptyView.setVisibility(View.VISIBLE);
	}
}
