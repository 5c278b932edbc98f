/*
 * Starts the collapse of an accordion. It hides the content container, then slides the header
 * container with a ListShiftAnimation built from the accordion's total height, the index given at
 * construction and the header views and heights. When that animation ends, HeaderAnimationListener
 * finishes the collapse through this object's accordion field.
 */
package com.rendalio.spring.android.views;

import android.view.View;

import com.rendalio.spring.android.animation.ListShiftAnimation;

/**
 * Hides the content container and animates the header container.
 */
final class HeaderAnimationRunnable implements Runnable {
    final Accordion accordion;
    final int index;

    HeaderAnimationRunnable(Accordion accordion, int index) {
        this.accordion = accordion;
        this.index = index;
    }

    @Override
    public final void run() {
        accordion.contentContainer.setVisibility(View.GONE);

        ListShiftAnimation headerAnim = new ListShiftAnimation(accordion.headerContainer, accordion.totalHeight, index, accordion.headerViews, accordion.headerHeights);
        headerAnim.setDuration(Accordion.DURATION_SHORT);
        // The listener keeps this runnable so it can reach the accordion.
        headerAnim.setAnimationListener(new HeaderAnimationListener(this));
        accordion.headerContainer.startAnimation(headerAnim);
    }
}
