/*
 * Closes the payment options screen with a slide-out animation and reports the chosen option back
 * to the screen that opened it.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.view.View;

/**
 * Listens to clicks on payment options
 */
final class BuyOptionsClickListener implements View.OnClickListener {

    final ActivityBuyOptions options;

    BuyOptionsClickListener(ActivityBuyOptions options) {
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        // The credit card button returns RESULT_OK (-1) with the wallet request type extra; a tap
        // on the parent view returns RESULT_CANCELED (0) with no data, and clicks on any other
        // view are ignored.
        if (v.getId() == R.id.btn_payment_credit_card) {
            Intent data = new Intent();
            data.putExtra("KEY_WALLET_REQUEST_TYPE", 1);
            this.options.setResult(-1, data);
            this.options.finish();
            this.options.overridePendingTransition(0, R.anim.from_bottom_out);
        } else if (v.getId() == R.id.parent) {
            this.options.setResult(0);
            this.options.finish();
            this.options.overridePendingTransition(0, R.anim.from_bottom_out);
        }
    }
}
