// Stands in for Glide 3's DrawableTypeRequest (obfuscated com.a.a.d_2): one image request, started by a(ImageView) or a(target).
package com.a.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class d_2<T> {

    /** The loader that runs the request. */
    public final h_2 a;
    /** What is loaded: the image URL. */
    public final T b;
    /** The placeholder shown while loading, or null. */
    public Drawable c;

    d_2(h_2 loader, T model) {
        this.a = loader;
        this.b = model;
    }

    /** Cache setting: every load here is fetched afresh, whatever the strategy. */
    public d_2<T> a(com.a.a.d.b.e strategy) {
        return this;
    }

    /** No animation: the image simply replaces the placeholder. */
    public d_2<T> e() {
        return this;
    }

    public d_2<T> b(Drawable placeholder) {
        this.c = placeholder;
        return this;
    }

    /** Fitting: the ImageView's own scale type fits the image. */
    public d_2<T> a() {
        return this;
    }

    public void a(ImageView view) {
        a(new com.a.a.h.b.d(view));
    }

    public void a(com.a.a.h.b.d target) {
        a.load(b, c, 0, 0, target);
    }
}
