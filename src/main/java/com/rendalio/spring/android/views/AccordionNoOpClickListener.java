/*
 * Click handler for the accordion whose onClick ignores the event, so assigning it leaves clicks
 * with no effect.
 */
package com.rendalio.spring.android.views;

import android.view.View;

final class AccordionNoOpClickListener implements View.OnClickListener {

    final ViewBuyAccordion accordion;

    AccordionNoOpClickListener(ViewBuyAccordion accordion) {
        this.accordion = accordion;
    }

    @Override
    public final void onClick(View v) {
        //Do nothing.
    }
}
