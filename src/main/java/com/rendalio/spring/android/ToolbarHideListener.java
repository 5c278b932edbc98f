/*
 * Listener on the slide-up animation. It sets animationState to 3 while running and to 2 at the
 * end, when it sets the toolbar, and the pre-21 shadow, to GONE so they no longer take layout
 * space.
 */
package com.rendalio.spring.android;

import android.view.View;
import android.view.animation.Animation;

final class ToolbarHideListener implements Animation.AnimationListener {
    final ToolbarActivity toolbarActivity;

    ToolbarHideListener(ToolbarActivity toolbarActivity) {
        this.toolbarActivity = toolbarActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        toolbarActivity.animationState = 3;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        toolbarActivity.animationState = 2;
        toolbarActivity.toolbar.setVisibility(View.GONE);

        if (toolbarActivity.hasPreLollipopShadow()) {
            toolbarActivity.shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
