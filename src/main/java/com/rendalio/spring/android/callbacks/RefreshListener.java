/*
 * Single no-argument callback for asking its listener to refresh.
 */
package com.rendalio.spring.android.callbacks;

public interface RefreshListener {

    void onRefresh();

}
