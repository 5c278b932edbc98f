/*
 * Hides the buy screen's overlay with View.GONE when run, so the overlay no longer takes up space
 * in the layout.
 */
package com.rendalio.spring.android;

import android.view.View;

final class HideViewRunnable implements Runnable {

    final ActivityBuy buy;

    HideViewRunnable(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void run() {
        this.buy.overlay.setVisibility(View.GONE);
    }
}
