/*
 * Hides the containerExtras view and creates a CardEntryFragment whose target fragment is the
 * list. It hands that fragment, with the containerExtras id, to a transaction obtained from the
 * activity, then posts AnimateFormRunnable.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.R;

final class OpenFormRunnable implements Runnable {
	final AddCardClickListener listener;

	OpenFormRunnable(AddCardClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CardListFragment fragment = listener.fragment;
		View view = fragment.getView().findViewById(R.id.containerExtras);
		// INVISIBLE rather than GONE keeps the container in the layout, so AnimateFormRunnable can
		// still measure it.
		view.setVisibility(View.INVISIBLE);
		// add a fragment
		CardEntryFragment hostFragment = new CardEntryFragment();
		hostFragment.setTargetFragment(fragment, 0);
		android.support.v7.a.e activity = (android.support.v7.a.e) fragment.getActivity();
		android.support.v4.app.ad trans = activity.b.a();
		trans.b(R.id.containerExtras, hostFragment);
		trans.b();
		Runnable animateForm = new AnimateFormRunnable(fragment, view);
		fragment.handler3.post(animateForm);
	}
}
