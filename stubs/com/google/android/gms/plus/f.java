// Stands in for Plus.PlusOptions: the visible activity types asked for.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.Collection;

public final class f {

    /** The visible activities. */
    public final Collection<String> b = new ArrayList<String>();

    f(byte unused) {
    }
}
