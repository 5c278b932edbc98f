/*
 * Handles a tap on the card list's add-card footer by posting OpenFormRunnable to the list
 * fragment's handler after a 100 ms delay; handler3 must already exist, which setupListView
 * ensures.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

final class AddCardClickListener implements View.OnClickListener {
	final CardListFragment fragment;

	AddCardClickListener(CardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Runnable openForm = new OpenFormRunnable(this);
		fragment.handler3.postDelayed(openForm, 100L);
	}
}
