// Stands in for the Play services Plus client: holds its session; no remote service.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.t;

public final class g implements com.google.android.gms.common.api.g {

    public final Context context;
    public final PlusSession session;

    public g(Context context, Looper looper, t clientSettings, PlusSession session, q connectionCallbacks, r connectionFailedListener) {
        this.context = context;
        this.session = session;
    }
}
