package com.rendalio.spring.android.api.requests;

/**
 * The discover list: DiscoverFragment hands the path from create() to AlertsFragment, which loads
 * it (and its later pages) with PodPageRequest.
 */
public final class DiscoverRequest {

    private DiscoverRequest() {
    }

    /** The path of the discover pods. */
    public static String create() {
        return "/api/1/discover";
    }
}
