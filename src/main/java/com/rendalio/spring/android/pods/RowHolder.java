/*
 * Base type that the row holders here extend; its public key string is the only state they share.
 */
package com.rendalio.spring.android.pods;

public abstract class RowHolder {

    public String key;
}
