/*
 * Final step of toggle's expand chain, run after the content has faded in. It hides every header
 * except the open one again. It then replaces the content's Y offset with the same amount of top
 * padding and lets the header container wrap its content. Finally it posts OpenAccordionRunnable.
 */
package com.rendalio.spring.android.views;

import android.view.View;
import android.view.ViewGroup;

final class EndActionRunnable
    implements Runnable
{
    final ExpandAnimationListener animationListener;

    EndActionRunnable(ExpandAnimationListener animationListener)
    {
        this.animationListener = animationListener;
    }

    @Override
    public final void run()
    {
        for (int i = 0; i < this.animationListener.measureRunnable.accordion.headerViews.size(); i++)
        {
            if (i != this.animationListener.measureRunnable.accordion.expandedIndex)
                this.animationListener.measureRunnable.accordion.headerViews.get(i).setVisibility(View.GONE);
        }
        // Y moves to 0 while top padding becomes the header height, so the content keeps its place
        // below the header when the container is no longer held at a fixed height.
        this.animationListener.measureRunnable.accordion.contentContainer.setY(0.0F);
        this.animationListener.measureRunnable.accordion.contentContainer.setPadding(0, this.animationListener.measureRunnable.headerHeight, 0, 0);
        this.animationListener.measureRunnable.accordion.headerContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.animationListener.measureRunnable.accordion.headerContainer.requestLayout();
        this.animationListener.measureRunnable.accordion.handler.post(new OpenAccordionRunnable(this));
    }
}
