// Stands in for GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {

    /** onConnectionFailed. */
    void a(ConnectionResult result);
}
