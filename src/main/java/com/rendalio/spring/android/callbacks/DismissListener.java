/*
 * Single no-argument callback for reporting a dismissal to its listener.
 */
package com.rendalio.spring.android.callbacks;

public interface DismissListener {

    void onDismiss();

}
