/*
 * Callback SlideToPayView fires when the slider reaches full width.
 */
package com.rendalio.spring.android.views;

public interface SwipeListener {
    void onSwipeComplete();
}
