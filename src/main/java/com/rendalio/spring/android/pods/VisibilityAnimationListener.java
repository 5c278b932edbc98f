/*
 * Shows a view only while an animation runs: the view becomes visible when the animation starts
 * and invisible, keeping its layout space, when it ends. The other callbacks are left to
 * EmptyAnimationListener.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.view.animation.Animation;

import com.rendalio.spring.android.animation.EmptyAnimationListener;

final class VisibilityAnimationListener extends EmptyAnimationListener {

    final PodProductCard owner;

    final View view;


    VisibilityAnimationListener(PodProductCard owner, View view) {
        this.owner = owner;
        this.view = view;
    }


    @Override public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }


    @Override public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
