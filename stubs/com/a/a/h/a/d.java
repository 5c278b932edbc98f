// Stands in for Glide 3's GlideAnimation (obfuscated com.a.a.h.a.d); this loader never animates, so targets get null.
package com.a.a.h.a;

public interface d {
}
