/*
 * Handles the OK button of the purchase confirmation dialog: it flags the fragment as confirmed,
 * then notifies a PurchaseActionListener host and calls a(false).
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

final class ConfirmOkClickListener implements View.OnClickListener {
    final ConfirmPurchaseFragment fragment;

    ConfirmOkClickListener(final ConfirmPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Set first, before the host check, so onDismiss no longer reports a dismissal.
        fragment.confirmed = true;
        if (fragment.getActivity() instanceof PurchaseActionListener) {
            ((PurchaseActionListener) fragment.getActivity()).onPurchaseConfirmed();
            fragment.a(false);
        }
    }
}
