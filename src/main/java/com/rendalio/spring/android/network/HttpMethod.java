package com.rendalio.spring.android.network;

/**
 * HTTP verbs HttpJob.execute branches on: GET and DELETE carry parameters in the URL.
 */
public enum HttpMethod {
    GET,
    POST,
    PATCH,
    DELETE,
    PUT
}
