/*
 * Mutable pair of a width and a height; both ints start at zero.
 */
package com.rendalio.spring.android.pods;

public final class Size {
    public int width;
    public int height;
}
