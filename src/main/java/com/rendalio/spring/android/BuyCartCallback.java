/*
 * Receives the cart response for the buy screen, storing a returned cart in the buy state or
 * passing the failed request to the shared error handling. The estimated total section is disabled
 * first in both cases, and the loading, credits, price, button and cart refreshes follow either
 * way.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.CartResponse;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.Cart;

final class BuyCartCallback extends ErrorHandler {

    final ActivityBuy buy;

    BuyCartCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        ApiRequest cartRequest = (CartResponse) response;
        this.buy.sections.setSectionEnabled("ATTR_EST_TOTAL", false);
        Cart cart = (Cart) cartRequest.result;
        if (cart != null) {
            this.buy.state.cart = cart;
            // updateCart runs here and again at the end, so a successful response redraws the cart
            // twice.
            this.buy.updateCart();
        } else {
            super.handleError(this.buy, cartRequest);
        }
        this.buy.hideLoading();
        ActivityBuy.showCredits(this.buy);
        this.buy.updatePrices();
        this.buy.updateButtons();
        this.buy.updateCart();
    }

    @Override
    public final void onError() {
        this.buy.hideLoading();
    }
}
