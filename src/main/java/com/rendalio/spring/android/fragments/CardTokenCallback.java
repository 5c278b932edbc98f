/*
 * Receives Stripe's token for the card built in SubmitClickListener and turns it into a
 * CreditCardResponse request. The request carries the card's name, address, country, expiry, last
 * four digits, type and token id, plus the phone captured at submit time. It is sent through the
 * EventBus to the fragment's saveCallback.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.share.UiUtils;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

final class CardTokenCallback extends TokenCallback {
	final CardEntryFragment fragment;
	final String phone;

	CardTokenCallback(CardEntryFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	public final void onSuccess(Token token) {
		com.stripe.android.model.Card returnedCard = token.getCard();
		CreditCardResponse request = new CreditCardResponse(returnedCard.getName(), returnedCard.getAddressLine1(), returnedCard.getAddressCity(),
				returnedCard.getCountry(), Integer.toString(returnedCard.getExpMonth()), Integer.toString(returnedCard.getExpYear()),
				returnedCard.getLast4(), phone, returnedCard.getAddressState(), token.getId(), returnedCard.getType(), returnedCard.getAddressZip());
		com.requests.core.EventBus.getInstance().execute(request, fragment.saveCallback);
	}

	@Override
	public final void onError(Exception error) {
		// The submitting flag is cleared here only on failure; on success, CardSaveCallback clears
		// it.
		fragment.submitting = false;
		UiUtils.showToast(fragment.getActivity(), error.getLocalizedMessage());
		fragment.refresh();
	}
}
