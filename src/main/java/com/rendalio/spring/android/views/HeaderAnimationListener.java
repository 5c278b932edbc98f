/*
 * Finishes a collapse once the header shift animation ends. It toggles the selected header, turns
 * change animation off, reports the finished collapse, hides the keyboard and then runs the
 * pending layout.
 */
package com.rendalio.spring.android.views;

import android.view.animation.Animation;

import com.rendalio.spring.android.animation.EmptyAnimationListener;
import com.rendalio.spring.android.share.UiUtils;

final class HeaderAnimationListener extends EmptyAnimationListener {
    final HeaderAnimationRunnable runnable;

    HeaderAnimationListener(HeaderAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        runnable.accordion.toggleSelectedHeaderView();
        runnable.accordion.animateChanges = false;

        runnable.accordion.onCollapseFinished();

        UiUtils.hideKeyboardFromView(runnable.accordion);

        // Runs last, after the selection toggle and the animateChanges reset above.
        runnable.accordion.layoutPending();
    }
}
