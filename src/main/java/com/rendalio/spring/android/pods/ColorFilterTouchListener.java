package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tints the share icon while a finger is down and restores normalColor on release or cancel, so the share
 * button shows press feedback.
 */
final class ColorFilterTouchListener implements View.OnTouchListener {
    final PodProductCard owner;

    final ProductBannerHolder holder;

    final int normalColor;


    ColorFilterTouchListener(PodProductCard podProductCard, ProductBannerHolder holder, int normalColor) {
        owner = podProductCard;
        this.holder = holder;
        this.normalColor = normalColor;
    }


    @Override public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.shareIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.shareIcon.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
