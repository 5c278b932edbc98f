// Stands in for Play services ConnectionResult: an error code with no resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {

    /** The error code. */
    public final int c;

    public ConnectionResult(int errorCode) {
        this.c = errorCode;
    }

    /** hasResolution: nothing here can resolve an error. */
    public boolean a() {
        return false;
    }

    /** startResolutionForResult: there is no resolution to start. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution for error " + c);
    }
}
