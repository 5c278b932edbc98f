/*
 * Click handler that passes every click, with the clicked view, to the accordion's toggle.
 */
package com.rendalio.spring.android.views;

import android.view.View;

final class AccordionToggleClickListener implements View.OnClickListener {

    final ViewBuyAccordion accordion;
    AccordionToggleClickListener(ViewBuyAccordion accordion) {
        this.accordion = accordion;
    }

    @Override
    public final void onClick(View v) {
        accordion.toggle(v);
    }
}
