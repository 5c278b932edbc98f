/*
 * Layers an image view and a progress spinner in a FrameLayout, adding the spinner second so that
 * it draws above the image. It serves as a ProgressImageHolder by handing out the image view and
 * switching the spinner's visibility. Both children receive the same gravity value.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rendalio.spring.android.callbacks.ProgressImageHolder;

public final class ProgressImageView2 extends FrameLayout
    implements ProgressImageHolder
{
    /**
     * Field initializers run after super(context), so getContext() already returns the
     * constructor's context here.
     */
    private b.a.b.a.d imageView = new b.a.b.a.d(getContext());
    private ProgressBar progressBar;

    public ProgressImageView2(Context context)
    {
        super(context);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -1);
        imageParams.gravity = 17;
        addView(this.imageView, imageParams);
        this.progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(-2, -2);
        progressParams.gravity = 17;
        // The spinner is hidden until setIsRunning(true).
        this.progressBar.setVisibility(View.GONE);
        addView(this.progressBar, progressParams);
    }

    @Override
    public final ImageView getImageView()
    {
        return this.imageView;
    }

    @Override
    public final void setIsRunning(boolean running)
    {
        int visibility = running ? 0 : 8;
        this.progressBar.setVisibility(visibility);
    }
}
