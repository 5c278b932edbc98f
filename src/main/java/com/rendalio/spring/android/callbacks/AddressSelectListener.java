/*
 * Callback through which a chosen PodAddress is handed back to its listener.
 */
package com.rendalio.spring.android.callbacks;

import com.spring.model.PodAddress;

public interface AddressSelectListener {

    void onAddressSelected(PodAddress address);

}
