package com.rendalio.spring.android;

import com.c.a.a_2;

/**
 * getListenerKey must not return null, because lookups call equals on it.
 */
public interface DataCallbackHolder {
    void onResponse(a_2 result);

    String getListenerKey();

    void onRequestFinished();
}
