/*
 * Turns a completed swipe into an open request sent to the accordion's listener.
 */
package com.rendalio.spring.android.views;

final class AccordionSwipeListener implements SwipeListener {

    final ViewBuyAccordion accordion;

    AccordionSwipeListener(ViewBuyAccordion accordion) {
        this.accordion = accordion;
    }

    @Override
    public final void onSwipeComplete() {
        // instanceof also rejects a null listener, so then nothing is sent.
        if (accordion.getAccordionListener() instanceof AccordionListener) {
            ((AccordionListener)accordion.getAccordionListener()).onOpenRequested();
        }

    }
}
