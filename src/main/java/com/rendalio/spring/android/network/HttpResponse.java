package com.rendalio.spring.android.network;

public final class HttpResponse {

    int statusCode;

    int contentLength;

    String contentEncoding;

    /**
     * Mutable record that HttpJob.execute fills with status, length, encoding and any error body.
     */
    public String errorBody;

}
