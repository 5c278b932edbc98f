package com.rendalio.spring.android.fragments;

import android.view.View;

/**
 * Submits the address entry fields on click, using AddressEntryFragment.submitAddress.
 */
final class ClearClickListener implements View.OnClickListener {
  final AddressEntryFragment owner;

  ClearClickListener(AddressEntryFragment addressEntryFragment) {
    owner = addressEntryFragment;
  }

  @Override
  public final void onClick(View v) {
    AddressEntryFragment.submitAddress(owner);
  }
}
