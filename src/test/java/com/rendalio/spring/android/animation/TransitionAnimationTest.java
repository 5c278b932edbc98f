package com.rendalio.spring.android.animation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;


import com.rendalio.spring.android.views.ImageViewClippable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitionAnimationTest {

    /** The splash runs its phases end to end, the last to its end; a longer duration stretches each one alike. */
    @Test
    public void phasesKeepTheirShareOfAStretchedDuration() {
        final Application context = RuntimeEnvironment.getApplication();
        final FrameLayout anchor = new FrameLayout(context);
        final View stripe = new View(context);
        final ImageViewClippable top = new ImageViewClippable(context);
        final ImageViewClippable bottom = new ImageViewClippable(context);
        anchor.addView(stripe, new FrameLayout.LayoutParams(200, 100));
        final FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(300, 100);
        topParams.bottomMargin = 10;
        anchor.addView(top, topParams);
        final FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(200, 100);
        bottomParams.topMargin = 10;
        anchor.addView(bottom, bottomParams);
        anchor.layout(0, 0, 1000, 2000);
        stripe.layout(0, 0, 200, 100);
        top.layout(0, 0, 300, 100);
        bottom.layout(0, 0, 200, 100);

        final TransitionAnimation animation = new TransitionAnimation(anchor, stripe, top, bottom);
        animation.setDuration(TransitionAnimation.getTotalDuration() * 2);
        final Transformation t = new Transformation();

        // Half way through expanding: a quadratic ease-out has covered three quarters of the width.
        animation.applyTransformation(150f / 1900f, t);
        assertEquals(225, stripe.getLayoutParams().width);
        assertEquals(500f - 112.5f, stripe.getX(), 0.5f);

        // End of the clip-open phase: the top image has travelled its height and margin up.
        animation.applyTransformation(899.9f / 1900f, t);
        assertEquals(950f - 110f, top.getY(), 1f);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // The last frame ends the shrink: the stripe is closed.
        animation.applyTransformation(1f, t);
        assertEquals(0, stripe.getLayoutParams().width);
    }
}
