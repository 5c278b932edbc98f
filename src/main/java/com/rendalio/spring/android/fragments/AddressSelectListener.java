/*
 * Forwards a tapped list row to the hosting activity as the chosen shipping address, acting only
 * when the row's item is a PodAddress and the activity implements CheckoutListener; any other row
 * or host is ignored.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.callbacks.CheckoutListener;
import com.spring.model.PodAddress;

final class AddressSelectListener implements AdapterView.OnItemClickListener {

    AddressSelectListener(AddressesFragment fragment) {
        this.fragment = fragment;
    }

    final AddressesFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) instanceof PodAddress &&
                (fragment.getActivity() instanceof CheckoutListener)) {
            PodAddress address = (PodAddress) parent.getItemAtPosition(position);
            ((CheckoutListener) fragment.getActivity()).onShippingAddressSelected(address);
        }
    }

}
