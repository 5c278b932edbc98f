// Stands in for Glide 3's GlideDrawable (obfuscated com.a.a.d.d.b.b_2): the drawable type a load hands to its target.
package com.a.a.d.d.b;

import android.graphics.drawable.Drawable;

public abstract class b_2 extends Drawable {
}
