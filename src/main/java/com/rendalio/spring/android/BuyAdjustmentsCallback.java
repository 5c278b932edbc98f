/*
 * Receives the price adjustments response for the buy screen. A result with a total amount
 * replaces the stored adjustments, and any non-null result reopens the review section through
 * updateOpenReview. Whatever the result, loading is hidden and credits, prices, buttons and cart
 * are redrawn from the buy state, while onError only hides the loading indicator.
 */
package com.rendalio.spring.android;

import android.text.TextUtils;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.AdjustmentsResponse;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.SpringAdjustments;

final class BuyAdjustmentsCallback extends ErrorHandler {

    final ActivityBuy buy;

    BuyAdjustmentsCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        AdjustmentsResponse adjustmentsRequest = (AdjustmentsResponse) response;
        SpringAdjustments adjustments = adjustmentsRequest.result;
        if (adjustments != null) {
            // Adjustments without a total amount are ignored and the previous ones kept, but
            // updateOpenReview still runs for any non-null result.
            if (!TextUtils.isEmpty(adjustments.getTotalAmountCents())) {
                this.buy.state.adjustments = adjustments;
            }
            ActivityBuy.updateOpenReview(this.buy);
        }
        // These refreshes also run for a null result, so the screen redraws from the adjustments
        // it already held.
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
