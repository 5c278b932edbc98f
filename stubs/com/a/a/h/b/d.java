// Stands in for Glide 3's GlideDrawableImageViewTarget (obfuscated com.a.a.h.b.d): shows a load's drawables on an ImageView.
package com.a.a.h.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.d.d.b.b_2;

public class d {

    private final ImageView view;

    public d(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }

    /** The image has arrived. */
    public void a(b_2 resource, com.a.a.h.a.d animation) {
        view.setImageDrawable(resource);
    }

    /** The load has started: the placeholder shows meanwhile. */
    public void a(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    /** The load has failed. */
    public void a(Exception e, Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    /** The load was cancelled or cleared. */
    public void b(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}
