/*
 * Drives a stores list through the life of a NearbyStoresRequest. onStart and onFailure show the
 * empty view. A non-null result hides it, appends every row of every data block to the host's pod
 * list and refreshes its adapter. Each constructor sets exactly one of fragment and owner, and
 * each access reads the fields of whichever is present.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.View;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.api.requests.NearbyStoresRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.Pod;
import com.spring.model.responses.ResponsePods;

import java.util.List;

/**
 * Fills the stores dialog, StoreLocatorFragment or BrandStoresFragment, with the stores found.
 */
final class StoresResponseCallback2 extends ErrorHandler<NearbyStoresRequest> {
	final StoreLocatorFragment fragment;
	/** Set instead of fragment for the brand header's stores dialog. */
	final BrandStoresFragment owner;

	StoresResponseCallback2(StoreLocatorFragment f) {
		fragment = f;
		owner = null;
	}

	StoresResponseCallback2(BrandStoresFragment f) {
		fragment = null;
		owner = f;
	}

	private View emptyView() {
		return fragment != null ? fragment.emptyView : owner.emptyView;
	}

	@Override
	public final void handleError(Context context, NearbyStoresRequest request) {
		super.handleError(context, (NearbyStoresRequest) request);
	}

	@Override
	public final void onResponse(ApiResponse response) {
		NearbyStoresRequest request = (NearbyStoresRequest) response;
		ResponsePods result = (ResponsePods) request.result;
		if (result != null) {
			// dismiss
			emptyView().setVisibility(View.GONE);
			List<Pod> pods = fragment != null ? fragment.pods : owner.stores;
			PodAdapter adapter = fragment != null ? fragment.adapter : owner.storeAdapter;
			// Rows are appended rather than replaced, so a later response adds to the stores
			// already listed. Two data blocks of 3 and 2 rows add 5 pods.
			for (ResponsePods.Data data : result.getData()) {
				pods.addAll(data.getRows());
			}
			adapter.setPods(pods);
			adapter.notifyDataSetChanged();
		} else {
			// A null result is reported through the base error handling, with the host's activity
			// as context.
			super.handleError(fragment != null ? fragment.getActivity() : owner.getActivity(), request);
		}
	}

	@Override
	public final void onStart() {
		emptyView().setVisibility(View.VISIBLE);
	}

	@Override
	public final void onFailure() {
		emptyView().setVisibility(View.VISIBLE);
	}
}
