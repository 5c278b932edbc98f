// Stands in for Play services Preconditions.
package com.google.android.gms.common.internal;

public final class bg {

    /** checkArgument. */
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
