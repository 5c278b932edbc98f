/*
 * Click handler that reports a finished checkout to the context of the accordion it was built
 * with.
 */
package com.rendalio.spring.android.views;

import android.view.View;

import com.rendalio.spring.android.callbacks.CheckoutListener;

public final class AccordionContextClickListener implements View.OnClickListener {

    final ViewBuyAccordion accordion;

    public AccordionContextClickListener(ViewBuyAccordion accordion) {
        this.accordion = accordion;
    }

    @Override
    public final void onClick(View v) {
        // The context is checked on every click, so a host that is not a CheckoutListener makes
        // the click do nothing.
        if (accordion.getContext() instanceof CheckoutListener) {
            ((CheckoutListener) accordion.getContext()).onCheckoutDone();
        }
    }
}
