/*
 * Forwards a tapped row to the hosting activity as the chosen payment card. This happens only when
 * the row's item is a PodCreditCard and the activity implements CheckoutListener; every other tap
 * is ignored.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.callbacks.CheckoutListener;
import com.spring.model.PodCreditCard;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
	final CardListFragment fragment;

	CardItemClickListener(CardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (adapterView.getItemAtPosition(position) instanceof PodCreditCard && fragment.getActivity() instanceof CheckoutListener) {
			((CheckoutListener) fragment.getActivity()).onPaymentCardSelected((PodCreditCard) adapterView.getItemAtPosition(position));
		}
	}
}
