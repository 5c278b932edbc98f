/*
 * Finishes a purchase attempt once the order update request returns. A returned order shows the
 * placed state, is recorded with AppsFlyer and, on the wallet path, is reported to the wallet
 * client; a missing order goes through the shared error handler and the not-placed view. Failures
 * are logged to analytics and the crash reporter with a context string chosen by whether a full
 * wallet exists, and the app flag is re-enabled in both outcomes.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.UpdateOrderRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.AppsFlyerTracker;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.CrashReporter;
import com.spring.model.responses.ResponseOrder;

/**
 * Handles callbacks after actual purchase order request
 */
final class BuyOrderCallback extends ErrorHandler {

    final ActivityBuy buy;

    BuyOrderCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        UpdateOrderRequest orderRequest = (UpdateOrderRequest) response;
        ResponseOrder order = orderRequest.result;
        if (order != null) {
            ActivityBuy.showOrderPlaced(this.buy);

            AppsFlyerTracker.getInstance();
            // The purchase is recorded under the product's id together with the returned order.
            AppsFlyerTracker.trackPurchase(this.buy, this.buy.product.getProduct().getId(), order);

            // Let Google Wallet know the transaction succeeded
            if (this.buy.fullWallet != null) {
                this.buy.walletClient.notifyTransactionStatus(this.buy.fullWallet, 1);
            }
        } else {
            super.handleError(this.buy, orderRequest);
            ActivityBuy.showOrderNotPlaced(this.buy);
            // Defaults to empty so the analytics text and the crash message have a value when the
            // response carries no error.
            String errorMessage = "";
            if (orderRequest.error != null) {
                errorMessage = orderRequest.error.message;
            }
            // A null full wallet means the order was sent without loading one, as on the direct
            // branch of BuyWalletRequestRunnable, so only the credit card context is reported and
            // the wallet client is not notified.
            if (this.buy.fullWallet == null) {
                // Credit card request error
                AnalyticsTracker.getInstance().trackWalletError(this.buy.getString(R.string.credit_card_error_context_order_fail) + " " + errorMessage);
                CrashReporter.reportCrash(new Exception(this.buy.getString(R.string.credit_card_error_context_order_fail)), errorMessage);
            } else {
                // Google Wallet request error
                // Let Google wallet know the transaction failed
                this.buy.walletClient.notifyTransactionStatus(this.buy.fullWallet, 2);
                AnalyticsTracker.getInstance().trackWalletError(this.buy.getString(R.string.wallet_error_context_order_fail) + " " + errorMessage);
                CrashReporter.reportCrash(new Exception(this.buy.getString(R.string.wallet_error_context_order_fail)), errorMessage);
            }
        }
        // Runs after either branch, so the flag is set back to true whether or not the order was
        // placed.
        AppFlags.getInstance().enabled = true;
    }
}
