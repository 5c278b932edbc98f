/*
 * Restarts the purchase from a retry control, but only when the buy screen reports no purchase in
 * progress, so repeated taps don't start a second one.
 */
package com.rendalio.spring.android;

import android.view.View;

final class BuyRetryClickListener implements View.OnClickListener {

    final ActivityBuy buy;

    BuyRetryClickListener(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onClick(View v) {
        if (!this.buy.isBuyInProgress()) {
            this.buy.startBuy();
        }
    }
}
