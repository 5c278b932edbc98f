/*
 * Listener on the shadow's slide-down animation. At the start it acts like ToolbarShowListener,
 * setting state 3 and making the toolbar and pre-21 shadow visible, but when it ends it leaves
 * animationState at 1 instead of 0.
 */
package com.rendalio.spring.android;

import android.view.View;
import android.view.animation.Animation;

final class ToolbarShowShadowListener implements Animation.AnimationListener {
    final ToolbarActivity toolbarActivity;

    ToolbarShowShadowListener(ToolbarActivity toolbarActivity) {
        this.toolbarActivity = toolbarActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        toolbarActivity.animationState = 3;
        toolbarActivity.toolbar.setVisibility(View.VISIBLE);

        if (toolbarActivity.hasPreLollipopShadow()) {
            toolbarActivity.shadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        toolbarActivity.animationState = 1;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
