/*
 * Callback for the newsletter subscription request sent by LinkRouter; it keeps the vendor id, but
 * both overrides have empty bodies, so success and error change nothing here.
 */
package com.rendalio.spring.android.share;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;

final class VendorSubscribeCallback extends ResultHandler {
    final int vendorId;

    VendorSubscribeCallback(int vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public final void onSuccess(com.requests.core.ApiResponse r, DataFragment f) {
    }

    @Override
    public final void onError(com.requests.core.ApiResponse r, DataFragment f) {
    }

}
