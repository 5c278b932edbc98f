/*
 * Brand browsing list that lets the base class handle a response first, then removes a vendor
 * header when it is the first pod in the stored list.
 */
package com.rendalio.spring.android.fragments;

import com.requests.core.ApiResponse;
import com.spring.model.Pod;
import com.spring.model.PodVendorHeader;

import java.util.List;

public class BrandBrowsingFragment extends BaseListFragment2 {

	@Override
	protected final String getTypeName() {
		return "brand_browsing";
	}

	@Override
	public final void onResponse(ApiResponse response) {
		super.onResponse(response);

		List<Pod> pods = dataStore.getPods(getActivity());

		// drop a leading vendor header from the list
		if (pods != null && !pods.isEmpty()) {
			if (PodVendorHeader.class.isInstance(pods.get(0))) {
				pods.remove(pods.get(0));
			}
		}
	}
}
