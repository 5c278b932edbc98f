// Stands in for Play services BooleanResult: a status and a boolean value.
package com.google.android.gms.common.api;

public final class l implements u {

    public final Status a;
    public final boolean b;

    public l(Status status, boolean value) {
        this.a = status;
        this.b = value;
    }
}
