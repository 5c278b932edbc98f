/*
 * Continues the purchase after a credit card has been registered. A returned card is stored in the
 * buy state and immediately used to send the order update, whose outcome goes to the activity's
 * orderCallback. Without a card, the failure goes through the shared error handler, the
 * order-not-placed view, the wallet client, analytics and the crash reporter.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.api.requests.UpdateOrderRequest;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.CrashReporter;
import com.spring.model.PodCreditCard;

final class BuyCreditCardCallback extends ErrorHandler {

    final ActivityBuy buy;

    BuyCreditCardCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        CreditCardResponse creditCardRequest = (CreditCardResponse) response;
        PodCreditCard creditCard = creditCardRequest.result;
        if (creditCard != null) {
            this.buy.state.creditCard = creditCard;
            // Built from the cart id, the new card's id, the cart total and the inventory variant
            // id, so the cart and inventory must already be set in the buy state.
            UpdateOrderRequest orderRequest = new UpdateOrderRequest(
                    this.buy.state.cart.getId(),
                    this.buy.state.creditCard.getId(),
                    this.buy.state.cart.getTotalPrice(),
                    this.buy.state.inventory.getVariantId());
            EventBus.getDefault().send(orderRequest, this.buy.orderCallback);
            // Returning here keeps the failure reporting below from running after a card was
            // returned.
            return;
        }
        super.handleError(this.buy, creditCardRequest);
        ActivityBuy.showOrderNotPlaced(this.buy);
        // Passes the same status value that BuyOrderCallback sends to the wallet client when an
        // order on the wallet path fails.
        this.buy.walletClient.notifyTransactionStatus(this.buy.fullWallet, 2);
        // A missing error body yields an empty message, so the analytics text then ends in a
        // trailing space.
        String errorMessage = creditCardRequest.error != null ? creditCardRequest.error.message : "";
        AnalyticsTracker.getInstance().trackWalletError(this.buy.getString(R.string.wallet_error_context_add_credit_card) + " " + errorMessage);
        CrashReporter.reportCrash(new Exception(this.buy.getString(R.string.wallet_error_context_add_credit_card)), errorMessage);
    }
}
