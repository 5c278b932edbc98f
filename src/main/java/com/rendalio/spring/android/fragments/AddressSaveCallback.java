/*
 * Receives the result of saving a shipping address from AddressEntryFragment. A non-null
 * PodAddress refreshes the session user and goes first in the session's shipping addresses. It is
 * then handed to the first listener found: the target fragment as AddressSelectListener, then the
 * activity as AddressSelectListener, then the activity as CheckoutListener; with none of these,
 * the fragment just refreshes. A null result reports the error and refreshes, and onError only
 * refreshes.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.AddressRequest;
import com.rendalio.spring.android.callbacks.AddressSelectListener;
import com.rendalio.spring.android.callbacks.CheckoutListener;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.PodAddress;

final class AddressSaveCallback extends ErrorHandler {
	final AddressEntryFragment fragment;

	AddressSaveCallback(AddressEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(com.requests.core.ApiResponse res) {
		AddressRequest request = (AddressRequest) res;
		// A detached fragment has no activity to notify, so the response is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		PodAddress result = (PodAddress) request.result;
		if (result != null) {
			SessionManager.getInstance().refreshUser(true);
			SessionManager.getInstance().session.buyerUser.getShippingAddresses().add(0, result);
			if (fragment.getTargetFragment() instanceof AddressSelectListener) {
				((AddressSelectListener) fragment.getTargetFragment()).onAddressSelected(result);
			} else if (fragment.getActivity() instanceof AddressSelectListener) {
				((AddressSelectListener) fragment.getActivity()).onAddressSelected(result);
			} else if (fragment.getActivity() instanceof CheckoutListener) {
				CheckoutListener listener = ((CheckoutListener) fragment.getActivity());
				listener.onShippingAddressSelected(result);
			} else {
				fragment.refresh();
			}
		} else {
			super.handleError(fragment.getActivity(), request);
			fragment.refresh();
		}
	}

	@Override
	public final void onError() {
		fragment.refresh();
	}
}
