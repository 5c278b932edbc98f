/*
 * Validates the card entry form and starts tokenizing the card with Stripe. The fragment's
 * submitting flag is set first and cleared on every early return and on any exception, so extra
 * taps are ignored only while a request is in flight; CardTokenCallback or CardSaveCallback clears
 * it later. The address comes either from the six form fields or from the first saved shipping
 * address.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;
import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.share.ConfigData;
import com.rendalio.spring.android.share.ConfigDataFactory;
import com.rendalio.spring.android.share.IntArrayStrings;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.ViewCreditCardEntryWidget;
import com.spring.model.PodAddress;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

final class SubmitClickListener implements View.OnClickListener {
	final CardEntryFragment fragment;

	SubmitClickListener(CardEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (fragment.submitting) {
				return;
			}
			fragment.submitting = true;
			ConfigData config;
			ViewCreditCardEntryWidget widget = fragment.cardWidget;
			// check values
			String number;
			String cvcNumber;
			// Old errors are cleared so that only the problems found on this attempt are shown.
			widget.cardNumberField.setError(null);
			widget.monthField.setError(null);
			widget.yearField.setError(null);
			widget.cvcField.setError(null);
			if (TextUtils.isEmpty(widget.lastValue)) {
				widget.cardNumberField.setError(widget.getResources().getString(R.string.please_enter_a_card_number));
				number = null;
			} else {
				number = widget.lastValue;
			}
			if (number == null) {
				fragment.submitting = false;
				return;
			}
			// The widget returns -1 for a month or year it cannot use, which ends the submit; no
			// error is set on those fields here.
			int month = fragment.cardWidget.getExpirationMonth();
			if (month == -1) {
				fragment.submitting = false;
				return;
			}
			int year = fragment.cardWidget.getExpirationYear();
			if (year == -1) {
				fragment.submitting = false;
				return;
			}
			cvcNumber = widget.cvcField.getText().toString();
			if (TextUtils.isEmpty(cvcNumber)) {
				widget.cvcField.setError(widget.getResources().getString(R.string.please_enter_the_card_security_code));
				cvcNumber = null;
			}
			if (cvcNumber == null) {
				fragment.submitting = false;
				return;
			}
			// When the form is open, ConfigDataFactory builds the data from the six fields and a
			// disabled result ends the submit. Otherwise the first saved address is used;
			// initViews hides the toggle when no saved address exists, so this mode then stays
			// off.
			if (fragment.addingNewAddress) {
				config = ConfigDataFactory.create(fragment.fullNameField, fragment.streetField, fragment.cityField, fragment.stateField, fragment.zipField,
						fragment.phoneField);
				if (!config.enabled) {
					fragment.submitting = false;
					return;
				}
			} else {
				PodAddress address = (PodAddress) SessionManager.getInstance().session.buyerUser.getShippingAddresses().get(0);
				config = new ConfigData();
				config.name = address.getFullName();
				config.email = address.getAddressLine1();
				config.phone = address.getCity();
				config.address = address.getState();
				config.city = address.getZip();
				config.zipCode = address.getPhoneNumber();
			}
			// The phone is read from config.zipCode, where the saved-address branch above stores
			// it; the other slots feed the card's name and address setters below.
			String phone = config.zipCode;
			Card card = new Card(number, month, year, cvcNumber);
			card.validateNumber();
			card.validateCVC();
			card.setName(config.name);
			card.setAddressLine1(config.email);
			card.setAddressCity(config.phone);
			card.setAddressState(config.address);
			card.setAddressZip(config.city);

			// create the token by first going to Stripe for credit card validation & token
			fragment.refresh();
			// The refresh just above runs with submitting set to true, so the progress overlay is
			// showing while the token request runs.
			UiUtils.hideKeyboard(fragment.fullNameField);
			// The publishable key string is produced by IntArrayStrings.
			Stripe st = new Stripe(IntArrayStrings.toCharString());
			st.createToken(card, new CardTokenCallback(fragment, phone));
		} catch (Exception error) {
			fragment.submitting = false;
			UiUtils.showToast(fragment.getActivity(), error.getMessage());
		}
	}
}
