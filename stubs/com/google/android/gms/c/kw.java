// Stands in for a Play services helper that turns a scope collection into a String array.
package com.google.android.gms.c;

import java.util.Collection;

public final class kw {

    public static String[] a(Collection<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
