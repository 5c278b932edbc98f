/*
 * Click handler that tells the accordion's context that checkout is done.
 */
package com.rendalio.spring.android.views;

import android.view.View;

import com.rendalio.spring.android.callbacks.CheckoutListener;

public final class AccordionContextTapListener implements View.OnClickListener {

    final ViewBuyAccordion accordion;

    public AccordionContextTapListener(ViewBuyAccordion accordion) {
        this.accordion = accordion;
    }

    @Override
    public final void onClick(View v) {
        // The instanceof test runs on each click; a context that is not a CheckoutListener gets no
        // callback.
        if (accordion.getContext() instanceof CheckoutListener) {
            ((CheckoutListener) accordion.getContext()).onCheckoutDone();
        }
    }
}
