// Stands in for FullWalletRequest.Builder: fills the request in field a.
package com.google.android.gms.wallet;

public final class b_2 {

    public final FullWalletRequest a = new FullWalletRequest();
}
