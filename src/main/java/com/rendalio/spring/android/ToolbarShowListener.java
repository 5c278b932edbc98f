/*
 * Listener on the toolbar's slide-down animation. As the slide begins it sets animationState to 3
 * and makes the toolbar, and before API 21 the shadow, visible; when it ends it sets the state to
 * 0.
 */
package com.rendalio.spring.android;

import android.view.View;
import android.view.animation.Animation;

final class ToolbarShowListener implements Animation.AnimationListener {
    final ToolbarActivity toolbarActivity;

    ToolbarShowListener(ToolbarActivity toolbarActivity) {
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
        toolbarActivity.animationState = 0;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
