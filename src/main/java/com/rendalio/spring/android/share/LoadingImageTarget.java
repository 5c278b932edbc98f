/*
 * Binds an ImageView target to a ProgressImageHolder so it reflects whether an image is loading.
 * Each override first calls the superclass method with the same arguments; the override that takes
 * only a placeholder Drawable then marks loading as running, and the three others mark it stopped.
 */
package com.rendalio.spring.android.share;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendalio.spring.android.callbacks.ProgressImageHolder;

final class LoadingImageTarget extends com.a.a.h.b.d {

    /**
     * Not owned by the target; the same holder object passed in is updated on every callback.
     */
    final ProgressImageHolder loadingState;

    LoadingImageTarget(ImageView view, ProgressImageHolder state) {
        super(view);
        this.loadingState = state;
    }

    @Override
    public final void a(com.a.a.d.d.b.b_2 resource, com.a.a.h.a.d transition) {
        super.a(resource, transition);
        loadingState.setIsRunning(false);
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
        loadingState.setIsRunning(true);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        loadingState.setIsRunning(false);
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
        loadingState.setIsRunning(false);
    }

}
