/*
 * Flips CardEntryFragment between entering a new address and using the preselected saved one. It
 * resizes the fragment view to the heights measured in initViews and swaps which container is
 * shown.
 */
package com.rendalio.spring.android.fragments;

import android.animation.LayoutTransition;
import android.os.Build;
import android.view.View;

import com.rendalio.spring.android.R;

final class AddressToggleListener implements View.OnClickListener {
	final CardEntryFragment fragment;

	AddressToggleListener(CardEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.addingNewAddress = !fragment.addingNewAddress;
		// On API 18 and lower the current transition is detached before the height and visibility
		// changes; both branches attach a fresh LayoutTransition afterwards.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			fragment.scrollContainer.setLayoutTransition(null);
		}
		if (fragment.addingNewAddress) {
			fragment.getView().getLayoutParams().height = fragment.expandedHeight;
			fragment.preselectedContainer.setVisibility(View.GONE);
			fragment.addressFormContainer.setVisibility(View.VISIBLE);
			// The button reads Cancel while the form is open and Change while the saved address
			// shows.
			fragment.cancelButton.setText(R.string.cancel);
			fragment.scrollContainer.setLayoutTransition(new LayoutTransition());
		} else {
			fragment.getView().getLayoutParams().height = fragment.collapsedHeight;
			fragment.preselectedContainer.setVisibility(View.VISIBLE);
			fragment.addressFormContainer.setVisibility(View.GONE);
			fragment.cancelButton.setText(R.string.change);
			fragment.scrollContainer.setLayoutTransition(new LayoutTransition());
		}
		fragment.getView().requestLayout();
	}
}
