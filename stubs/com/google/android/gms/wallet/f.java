// Stands in for NotifyTransactionStatusRequest.Builder: fills the request in field a.
package com.google.android.gms.wallet;

public final class f {

    public final NotifyTransactionStatusRequest a = new NotifyTransactionStatusRequest();
}
