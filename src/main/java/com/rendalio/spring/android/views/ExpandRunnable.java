/*
 * Last step of expand(int), posted on the accordion's handler. It moves the open header and the
 * content to Y 0 and shows the content fully opaque. The header height becomes the content's top
 * padding, so the content sits below the header, and both containers go back to wrapping their
 * content.
 */
package com.rendalio.spring.android.views;

import android.view.View;
import android.view.ViewGroup;

final class ExpandRunnable
    implements Runnable
{
    final Accordion accordion;
    final int headerIndex;
    final int paddingTop;

    ExpandRunnable(Accordion accordion, int headerIndex, int paddingTop)
    {
        this.accordion = accordion;
        this.headerIndex = headerIndex;
        this.paddingTop = paddingTop;
    }

    @Override
    public final void run()
    {
        this.accordion.headerViews.get(this.headerIndex).setY(0.0F);
        this.accordion.contentContainer.setY(0.0F);
        this.accordion.contentContainer.setVisibility(View.VISIBLE);
        this.accordion.contentContainer.setAlpha(1.0F);
        this.accordion.contentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.accordion.contentContainer.setPadding(0, this.paddingTop, 0, 0);
        this.accordion.contentContainer.requestLayout();
        this.accordion.headerContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.accordion.headerContainer.requestLayout();
        this.accordion.animateChanges = true;
        // animating must be cleared first, because layoutPending returns at once while it is set;
        // the call then applies any sections queued during the expansion.
        this.accordion.animating = false;
        this.accordion.layoutPending();
    }
}
