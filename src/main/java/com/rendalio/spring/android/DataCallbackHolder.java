/*
 * Contract for fragments that receive request results and are found by listener key. By default
 * the key is getDataId() and onRequestFinished calls onDataChanged.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;

public interface DataCallbackHolder {
    void onResponse(ApiResponse result);

    default String getListenerKey() {
        return getDataId();
    }

    String getDataId();

    default void onRequestFinished() {
        onDataChanged();
    }

    void onDataChanged();
}
