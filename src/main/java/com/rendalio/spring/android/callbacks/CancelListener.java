/*
 * Single no-argument callback for reporting a cancellation to its listener.
 */
package com.rendalio.spring.android.callbacks;

public interface CancelListener {

    void onCancel();

}
