/*
 * Forwards every touch event on the attached view to a GestureDetector and returns the detector's
 * own result, so the view counts as handling the event only when the detector reports that it did.
 */
package com.rendalio.spring.android.pods;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
    final PodProductCard card;
    final GestureDetector detector;

    GestureTouchListener(PodProductCard card, GestureDetector gestureDetector) {
        this.card = card;
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
