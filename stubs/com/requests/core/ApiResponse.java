// Stands in for the request bus's job class (also named com.c.a.a_2 and, under the other bus packages, ApiResponse / RequestResult).
package com.requests.core;

/**
 * A job the bus runs off the main thread. Callers tag a job under several field names; the bus
 * matches a tag against any of them. clientException holds what execute() threw.
 */
public abstract class ApiResponse {

    public String tag, h_3, key, requestId, requestTag, requestKey;

    public volatile Throwable clientException;

    /** The work; HttpJob overrides it. */
    public void execute() {
    }

    /** What the bus runs: execute(), unless a task overrides this short name itself. */
    public void a() {
        execute();
    }

    final boolean hasTag(String t) {
        return t != null && (t.equals(tag) || t.equals(h_3) || t.equals(key) || t.equals(requestId)
                || t.equals(requestTag) || t.equals(requestKey));
    }

    final String anyTag() {
        return tag != null ? tag : h_3 != null ? h_3 : key != null ? key
                : requestId != null ? requestId : requestTag != null ? requestTag : requestKey;
    }
}
