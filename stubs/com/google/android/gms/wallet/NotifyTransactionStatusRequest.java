// Stands in for the Wallet NotifyTransactionStatusRequest: Google transaction id b, status c.
package com.google.android.gms.wallet;

public final class NotifyTransactionStatusRequest {

    public String b;
    public int c;

    /** newBuilder. */
    public static f a() {
        return new f();
    }
}
