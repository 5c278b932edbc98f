package com.rendalio.spring.android.views;

/**
 * Generic void callback.
 */
public interface VoidCallback {
    /**
     * Perform task.
     */
    void call();
}
