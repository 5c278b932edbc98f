// Stands in for Play services ResultCallback.
package com.google.android.gms.common.api;

public interface v {

    /** onResult. */
    void a(u result);
}
