/*
 * Handles the server's reply to saving a tokenized card for CardEntryFragment. A non-null
 * PodCreditCard refreshes the session user and goes first in the session's card list. It is then
 * passed to the activity as CheckoutListener, else as CreditCardSelectListener, else the fragment
 * refreshes. A null result reports the error and refreshes.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.callbacks.CheckoutListener;
import com.rendalio.spring.android.callbacks.CreditCardSelectListener;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.PodCreditCard;

final class CardSaveCallback extends ErrorHandler {
	final CardEntryFragment fragment;

	CardSaveCallback(CardEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(com.requests.core.ApiResponse res) {
		CreditCardResponse response = (CreditCardResponse) res;
		// The flag is cleared before the activity check so a detached fragment does not keep
		// blocking later submits.
		fragment.submitting = false;
		if (fragment.getActivity() == null) {
			return;
		}
		PodCreditCard result = (PodCreditCard) response.result;
		if (result != null) {
			SessionManager.getInstance().refreshUser(true);
			SessionManager.getInstance().session.buyerUser.getCreditCards().add(0, result);
			if (fragment.getActivity() instanceof CheckoutListener) {
				((CheckoutListener) fragment.getActivity()).onPaymentCardSelected(result);
			} else if (fragment.getActivity() instanceof CreditCardSelectListener) {
				((CreditCardSelectListener) fragment.getActivity()).onCreditCardSelected(result);
			} else {
				fragment.refresh();
			}
		} else {
			super.handleError(fragment.getActivity(), response);
			fragment.refresh();
		}
	}

	@Override
	public final void onError() {
		fragment.submitting = false;
		fragment.refresh();
	}
}
