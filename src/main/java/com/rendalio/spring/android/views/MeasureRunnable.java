/*
 * Second step of toggle's expand, run 50 ms after the fragment is shown. It measures the content
 * container, places it just below the open header, and animates the header container with
 * ListCollapseAnimation. ExpandAnimationListener takes over when that animation ends.
 */
package com.rendalio.spring.android.views;

import android.view.View;

import com.rendalio.spring.android.animation.ListCollapseAnimation;

final class MeasureRunnable
    implements Runnable
{
    final Accordion accordion;
    final int headerHeight;

    MeasureRunnable(Accordion accordion, int headerHeight)
    {
        this.accordion = accordion;
        this.headerHeight = headerHeight;
    }

    @Override
    public final void run()
    {
        int widthPixels = this.accordion.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.accordion.getResources().getDisplayMetrics().heightPixels;
        // Measured against the display's pixel width and height rather than its own size, so the
        // measured height reflects whatever content the container now holds.
        this.accordion.contentContainer.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, 1073741824), View.MeasureSpec.makeMeasureSpec(heightPixels, -2147483648));
        int measuredWidth = this.accordion.contentContainer.getMeasuredWidth();
        int measuredHeight = this.accordion.contentContainer.getMeasuredHeight();
        this.accordion.contentContainer.setY(this.headerHeight);
        // The target height is the content plus the header: a content height of 600 and a header
        // height of 100 give 700.
        ListCollapseAnimation collapseAnimation = new ListCollapseAnimation(this.accordion.headerContainer, measuredHeight + this.headerHeight, this.accordion.expandedIndex, this.accordion.headerViews);
        collapseAnimation.setDuration(Accordion.DURATION_SHORT.longValue());
        collapseAnimation.setAnimationListener(new ExpandAnimationListener(this));
        this.accordion.headerContainer.startAnimation(collapseAnimation);
    }
}
