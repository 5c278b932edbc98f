/*
 * Passes the tapped size button's Inventory, which SizesFragment stored in the view's tag, to a
 * CheckoutListener host through onInventorySelected. Nothing happens if the host is not a
 * listener.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.callbacks.CheckoutListener;
import com.spring.model.Inventory;

final class SizeClickListener implements View.OnClickListener {
    final SizesFragment fragment;

    SizeClickListener(final SizesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() instanceof CheckoutListener) {
            Inventory inventory = (Inventory) v.getTag();
            ((CheckoutListener) fragment.getActivity()).onInventorySelected(inventory);
        }
    }
}
