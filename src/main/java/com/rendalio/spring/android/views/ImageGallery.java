/*
 * A Gallery set up with a transparent background, no overscroll effect, full opacity for
 * unselected items and no spacing between them, which turns each fling into a one-item step.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ImageGallery extends Gallery {

    long lastScrollTime;
    Handler handler;
    Runnable autoScrollTask = new AutoFlingRunnable(this);

    public ImageGallery(Context context) {
        super(context);
        initGallery();
    }

    @SuppressWarnings("unused")
    public ImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGallery();
    }

    @SuppressWarnings("unused")
    public ImageGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGallery();
    }

    private void initGallery() {
        setBackgroundColor(Color.TRANSPARENT);
        setOverScrollMode(Gallery.OVER_SCROLL_NEVER);
        setUnselectedAlpha(1f);
        setSpacing(0);
        handler = new Handler();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Direction comes only from the start and end x positions, not velocity: dragging right
        // (e2 x greater than e1 x) sends DPAD_LEFT to step back one item, otherwise DPAD_RIGHT
        // steps forward; returning true marks the fling as consumed.
        onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

}
