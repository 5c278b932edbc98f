package com.rendalio.spring.android.views;

/**
 * Finishes opening the accordion.
 */
final class OpenAccordionRunnable implements Runnable {
    final EndActionRunnable endAction;

    OpenAccordionRunnable(EndActionRunnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void run() {
        // Order matters: the selection is toggled and animation re-enabled before listeners are
        // told the expansion finished. Pending layout runs last.
        endAction.listener.owner.accordion.toggleSelectedHeaderView();
        endAction.listener.owner.accordion.animateChanges = true;
        endAction.listener.owner.accordion.onExpandFinished();
        endAction.listener.owner.accordion.layoutPending();
    }
}
