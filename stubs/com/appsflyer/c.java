// Stands in for AppsFlyerLib: launches and in-app events are recorded in memory (events) instead of being sent.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c {

    /** The dev key set. */
    public static volatile String devKey;
    /** Every event, in order: its values plus its name under "eventName" ("launch" for sendTracking). */
    public static final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    /** setAppsFlyerKey. */
    public static void b(String key) {
        devKey = key;
    }

    /** sendTracking. */
    public static void a(Context context) {
        a(context, "launch", new HashMap<String, Object>());
    }

    /** trackEvent. */
    public static void a(Context context, String eventName, Map<String, Object> values) {
        Map<String, Object> event = new HashMap<String, Object>(values);
        event.put("eventName", eventName);
        events.add(event);
    }
}
