// Stands in for the Wallet FullWalletRequest: Google transaction id b, cart d.
package com.google.android.gms.wallet;

public final class FullWalletRequest {

    public String b;
    public Cart d;

    /** newBuilder. */
    public static b_2 a() {
        return new b_2();
    }
}
