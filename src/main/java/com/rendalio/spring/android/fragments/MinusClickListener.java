/*
 * Lowers the review screen's quantity by one on a minus tap, never below 1. It then refreshes
 * prices and tells a CheckoutListener host the new quantity.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.callbacks.CheckoutListener;

final class MinusClickListener implements View.OnClickListener {
    final ReviewOrderFragment fragment;

    MinusClickListener(final ReviewOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.inProgress) {
            if (fragment.quantity > 1) {
                fragment.quantity--;
                // This listener never clears inProgress, so plus and minus taps are ignored until
                // other code resets it.
                fragment.inProgress = true;
                fragment.updatePrices();
                if (fragment.getActivity() instanceof CheckoutListener) {
                    ((CheckoutListener) fragment.getActivity()).onQuantityChanged(fragment.quantity);
                }
            }
        }
    }
}
