// Stands in for the request bus's job class.
package com.requests.core;

/**
 * A job the bus runs off the main thread. Callers tag a job under several field names; the bus
 * matches a tag against any of them. clientException holds what execute() threw.
 */
public abstract class ApiResponse {

    public String tag, h_3, key, requestId, requestTag, requestKey;

    public volatile Throwable clientException;

    /** The work the bus runs; HttpJob and the push registration tasks override it. */
    public void execute() {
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
