/*
 * Starts the purchase flow on the buy screen on every click, without checking for a purchase
 * already in progress.
 */
package com.rendalio.spring.android;

import android.view.View;

final class BuyOnClickListener implements View.OnClickListener {

    final ActivityBuy buy;

    BuyOnClickListener(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onClick(View v) {
        this.buy.startBuy();
    }
}
