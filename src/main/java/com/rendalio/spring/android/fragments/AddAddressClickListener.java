package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.ActivityAddAddressOrCard;

/**
 * The add-new row of the address list: opens the address form under request code 500, whose
 * result AddressesFragment.onActivityResult puts at the top of the list.
 */
final class AddAddressClickListener implements View.OnClickListener {
	final AddressesFragment fragment;

	AddAddressClickListener(AddressesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityAddAddressOrCard.startAddAddress(fragment);
	}
}
