// Stands in for Play services PendingResult: hands a ready result to its callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult {

    private final u result;

    public PendingResult(u result) {
        this.result = result;
    }

    /** setResultCallback. */
    public void a(final v callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }
}
