// Stands in for the Analytics Tracker: keeps set parameters and records each sent hit in j.hits.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class p {

    /** enableExceptionReporting. */
    public boolean a;
    private final Map<String, String> params = new HashMap<String, String>();

    p(String trackingId) {
        params.put("&tid", trackingId);
    }

    /** set. */
    public void a(String key, String value) {
        params.put(key, value);
    }

    /** send. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(params);
        sent.putAll(hit);
        j.hits.add(sent);
    }
}
