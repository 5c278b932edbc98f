package com.rendalio.spring.android.fragments;

/**
 * The request types WebViewFragment loads, numbered from 1; putRequestExtras stores them zero-based
 * and loadContent maps the stored index back through values().
 */
public final class WebViewExtras {

    /** KEY_REQUEST_DETAILS is a URL to load. */
    public static final int TYPE_URL = 1;

    /** KEY_REQUEST_DETAILS is an HTML document to show. */
    public static final int TYPE_HTML = 2;

    /** The type of a link's webview_path: a URL. */
    public static final int DEFAULT = TYPE_URL;

    private static final int[] VALUES = {TYPE_URL, TYPE_HTML};

    private WebViewExtras() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
