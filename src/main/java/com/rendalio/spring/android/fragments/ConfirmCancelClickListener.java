/*
 * Handles the cancel button of the purchase confirmation dialog: when the host activity implements
 * PurchaseActionListener, it calls the fragment's a(false) and leaves confirmed unset.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

final class ConfirmCancelClickListener implements View.OnClickListener {
    final ConfirmPurchaseFragment fragment;

    ConfirmCancelClickListener(final ConfirmPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() instanceof PurchaseActionListener) {
            fragment.a(false);
        }
    }
}
