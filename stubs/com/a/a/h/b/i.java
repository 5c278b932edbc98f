// Stands in for Glide 3's SquaringDrawable (obfuscated com.a.a.h.b.i); the app only tests for it, and this loader never wraps its results in one.
package com.a.a.h.b;

import com.a.a.d.d.b.b_2;

public abstract class i extends b_2 {
}
