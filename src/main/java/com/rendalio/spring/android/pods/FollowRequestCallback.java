/*
 * Handles the result of a follow or unfollow request sent by PodFeedBrandBinder, which has already
 * applied the new follow state in SessionManager before sending.
 */
package com.rendalio.spring.android.pods;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.PodFeedBrandWithProducts;

final class FollowRequestCallback extends ResultHandler {
	final PodFeedBrandBinder brandBinder;
	final PodFeedBrandWithProducts products;

	FollowRequestCallback(PodFeedBrandBinder brandBinder, PodFeedBrandWithProducts products) {
		this.brandBinder = brandBinder;
		this.products = products;
	}

	@Override public final void onSuccess(ApiResponse response, DataFragment fragment) {
		// On success it only sets the shared AppFlags enabled field, because the follow state was
		// already set before the request.
		AppFlags.getInstance().enabled = true;
	}

	@Override public final void onError(ApiResponse response, DataFragment fragment) {
		// The response is read as the sent request so its follow value can be inverted.
		FollowBrandRequest request = (FollowBrandRequest)response;
		// restore the follow state from before the request
		SessionManager.getInstance().updateFollow(this.products.getBrand().getId(), !request.follow);
	}
}
