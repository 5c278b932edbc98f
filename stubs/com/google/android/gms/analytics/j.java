// Stands in for GoogleAnalytics: hits are recorded in memory (hits) instead of being sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class j {

    /** Every hit sent by any tracker, in order. */
    public static final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private static j instance;

    /** getInstance. */
    public static synchronized j a(Context context) {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** newTracker. */
    public p a(String trackingId) {
        return new p(trackingId);
    }
}
