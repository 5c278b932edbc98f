/*
 * Runs when the header height animation started by MeasureRunnable ends: it shows the content
 * container at alpha 0, fades it to full opacity over DURATION_LONG, and passes control to
 * EndActionRunnable.
 */
package com.rendalio.spring.android.views;

import android.view.View;
import android.view.animation.Animation;

import com.rendalio.spring.android.animation.EmptyAnimationListener;

final class ExpandAnimationListener extends EmptyAnimationListener
{
    final MeasureRunnable measureRunnable;

    ExpandAnimationListener(MeasureRunnable measureRunnable)
    {
        this.measureRunnable = measureRunnable;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        this.measureRunnable.accordion.contentContainer.setVisibility(View.VISIBLE);
        this.measureRunnable.accordion.contentContainer.setAlpha(0.0F);
        this.measureRunnable.accordion.contentContainer.animate().alpha(1.0F).setDuration(Accordion.DURATION_LONG.longValue()).withEndAction(new EndActionRunnable(this));
    }
}
