/*
 * Shows the splash screen. onCreate starts AppsFlyerTracker tracking, creates handler and attaches
 * a SplashLayoutListener to the parent view. startSplashAnimation takes the activity, builds a
 * TransitionAnimation over the parent, the stripe and the two title images, gives it the total
 * duration from TransitionAnimation and a SplashAnimationListener, and starts it on the parent.
 */
package com.rendalio.spring.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.rendalio.spring.android.animation.TransitionAnimation;
import com.rendalio.spring.android.cache.AppsFlyerTracker;
import com.rendalio.spring.android.views.ImageViewClippable;

public class ActivitySplash extends Activity {
    protected static final String TAG = ActivitySplash.class.getSimpleName();

    /**
     * Null until onCreate runs, so startRunnable and fadeRunnable can only be posted to it after
     * that.
     */
    Handler handler;
    Runnable startRunnable = new SplashEndRunnable(this);
    Runnable fadeRunnable = new OpenMainRunnable(this);

    static void startSplashAnimation(final ActivitySplash splash) {
        final View parent = splash.findViewById(R.id.parent);
        final View stripe = splash.findViewById(R.id.viewStripe);
        final ImageViewClippable titleTop = (ImageViewClippable) splash.findViewById(R.id.viewTitleTop);
        final ImageViewClippable titleBottom = (ImageViewClippable) splash.findViewById(R.id.viewTitleBottom);
        final TransitionAnimation animation = new TransitionAnimation(parent, stripe, titleTop, titleBottom);
        animation.setDuration(TransitionAnimation.getTotalDuration());
        animation.setAnimationListener(new SplashAnimationListener(splash));
        parent.startAnimation(animation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppsFlyerTracker.getInstance().startTracking(this);

        handler = new Handler();

        final View view = findViewById(R.id.parent);
        // The listener receives the parent view that the animation later runs on.
        view.addOnLayoutChangeListener(new SplashLayoutListener(this, view));
    }

}
