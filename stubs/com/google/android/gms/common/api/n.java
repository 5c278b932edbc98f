// Stands in for GoogleApiClient: connecting always succeeds (reported on the main thread); no remote service.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class n {

    public final Context context;
    final List<q> connectionCallbacks = new ArrayList<q>();
    private boolean connected;

    n(Context context) {
        this.context = context;
    }

    /** connect: reports onConnected on the main thread. */
    public void e() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    return;
                }
                connected = true;
                for (q callbacks : new ArrayList<q>(connectionCallbacks)) {
                    callbacks.a((android.os.Bundle) null);
                }
            }
        });
    }

    /** disconnect. */
    public void g() {
        connected = false;
    }

    /** isConnected. */
    public boolean i() {
        return connected;
    }
}
