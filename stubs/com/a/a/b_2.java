// Stands in for Glide 3's BitmapTypeRequest (obfuscated com.a.a.b_2): a request decoded at a given size.
package com.a.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class b_2 {

    private final h_2 loader;
    private final Object model;
    private final Drawable placeholder;
    private int width;
    private int height;

    /** Made from a request and its loader, model and placeholder (the request's fields a, b, c). */
    public b_2(d_2<?> request, h_2 loader, Object model, Drawable placeholder) {
        this.loader = loader;
        this.model = model;
        this.placeholder = placeholder;
    }

    /** Cache setting: every load here is fetched afresh, whatever the strategy. */
    public b_2 a(com.a.a.d.b.e strategy) {
        return this;
    }

    /** The size in pixels the image is decoded for. */
    public b_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Fitting: the ImageView's own scale type fits the image. */
    public b_2 a() {
        return this;
    }

    public void a(ImageView view) {
        loader.load(model, placeholder, width, height, new com.a.a.h.b.d(view));
    }
}
