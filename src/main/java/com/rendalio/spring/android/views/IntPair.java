/*
 * Mutable pair of ints; the one-argument constructor sets first and zeroes second.
 */
package com.rendalio.spring.android.views;

public final class IntPair {
    public int first;
    public int second;

    public IntPair() {
    }

    public IntPair(int i) {
        first = i;
        second = 0;
    }
}
