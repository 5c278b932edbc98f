// Stands in for Play services Api.ClientBuilder: builds the client of one API.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.t;

public abstract class f {

    /** getPriority. */
    public abstract int a();

    /** buildClient. */
    public abstract g a(Context context, Looper looper, t clientSettings, Object options, q connectionCallbacks, r connectionFailedListener);
}
