/*
 * Receives a refreshed cart for the buy screen, storing it and reopening the review section, or
 * handing a null result to the shared error handler. Loading is hidden and prices and buttons are
 * redrawn in both outcomes, while credits are not redrawn here.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.CartRefreshResponse;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.Cart;

/**
 * Same as BuyCartCallback, except updateOpenReview runs only when a cart arrives and the total section
 * is left alone.
 */
final class BuyCartRefreshCallback extends ErrorHandler {

    final ActivityBuy buy;

    BuyCartRefreshCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        ApiRequest refreshRequest = (CartRefreshResponse) response;
        Cart cart = (Cart) refreshRequest.result;
        if (cart != null) {
            this.buy.state.cart = cart;
            // The cart is redrawn only on success, and before the review section reopens so that
            // it sees the new cart.
            this.buy.updateCart();
            ActivityBuy.updateOpenReview(this.buy);
        } else {
            super.handleError(this.buy, refreshRequest);
        }
        this.buy.hideLoading();
        this.buy.updatePrices();
        this.buy.updateButtons();
    }

    @Override
    public final void onError() {
        this.buy.hideLoading();
    }
}
