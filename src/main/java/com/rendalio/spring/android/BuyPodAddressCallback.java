/*
 * Handles the response to a shipping address request on the buy screen. The address progress
 * indicator is ended on retry and on every response; a returned address is stored, the pending
 * reload flag set, and the sections and order summary refreshed, while a null result goes to the
 * shared error handler.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.AddressRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.PodAddress;

final class BuyPodAddressCallback extends ErrorHandler {

    final ActivityBuy buy;

    BuyPodAddressCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onRetry() {
        ActivityBuy.endAddressProgress(this.buy);
    }

    @Override
    public final void onResponse(ApiResponse response) {
        ApiRequest addressRequest = (AddressRequest) response;
        ActivityBuy.endAddressProgress(this.buy);
        PodAddress shippingAddress = (PodAddress) addressRequest.result;
        if (shippingAddress != null) {
            this.buy.state.shippingAddress = shippingAddress;
            // BuyPagerProvider.onCloseRequested reads this flag to resume the purchase when the
            // section is closed.
            this.buy.pendingReload = true;
            this.buy.sections.refresh();
            this.buy.refreshOrderSummary();
            return;
        }
        super.handleError(this.buy, addressRequest);
    }
}
