/*
 * Completes an expand by reaching the accordion through the end action's listener and its measure
 * runnable. It toggles the selected header, turns change animation on, reports the finished expand
 * and then runs the pending layout.
 */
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
        endAction.animationListener.measureRunnable.accordion.toggleSelectedHeaderView();
        endAction.animationListener.measureRunnable.accordion.animateChanges = true;
        endAction.animationListener.measureRunnable.accordion.onExpandFinished();
        endAction.animationListener.measureRunnable.accordion.layoutPending();
    }
}
