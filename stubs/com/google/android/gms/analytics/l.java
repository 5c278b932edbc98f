// Stands in for HitBuilders.EventBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class l {

    private final Map<String, String> hit = new HashMap<String, String>();

    public l() {
        hit.put("&t", "event");
    }

    /** set. */
    public l a(String key, String value) {
        // A null key is stored here, unlike Google Analytics, whose set skips a null name and logs
        // a warning.
        hit.put(key, value);
        return this;
    }

    /** build. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
