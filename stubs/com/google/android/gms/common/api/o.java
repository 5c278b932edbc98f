// Stands in for GoogleApiClient.Builder.
package com.google.android.gms.common.api;

import android.content.Context;

public final class o {

    private final n client;

    public o(Context context) {
        client = new n(context);
    }

    /** addConnectionCallbacks. */
    public o a(q callbacks) {
        client.connectionCallbacks.add(callbacks);
        return this;
    }

    /** addOnConnectionFailedListener: connecting never fails here, so it is not kept. */
    public o a(r listener) {
        return this;
    }

    /** addApi with its options: every API is served by this stand-in. */
    public o a(a api, Object options) {
        return this;
    }

    /** build. */
    public n b() {
        return client;
    }
}
