// Stands in for Play services Api: names the service a client is built for.
package com.google.android.gms.common.api;

public final class a {

    public final String name;

    public a(String name) {
        this.name = name;
    }
}
