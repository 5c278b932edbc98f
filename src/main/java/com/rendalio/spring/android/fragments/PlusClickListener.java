/*
 * Raises the review screen's quantity by one on a plus tap, capped at the selected inventory's
 * count. It then refreshes prices and notifies a CheckoutListener host.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.callbacks.CheckoutListener;

final class PlusClickListener implements View.OnClickListener {
    final ReviewOrderFragment fragment;

    PlusClickListener(final ReviewOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.inProgress) {
            // With no inventory there is no ceiling to check, so the tap does nothing. A count of
            // 3 allows quantities up to 3.
            if (fragment.inventory != null) {
                if (fragment.quantity < fragment.inventory.getCount()) {
                    fragment.quantity++;
                    fragment.inProgress = true;
                    fragment.updatePrices();
                    if (fragment.getActivity() instanceof CheckoutListener) {
                        ((CheckoutListener) fragment.getActivity()).onQuantityChanged(fragment.quantity);
                    }
                }
            }
        }
    }
}
