// Stands in for the Wallet ProxyCard: the one-time card a full wallet pays with.
package com.google.android.gms.wallet;

public final class ProxyCard {

    public String number;
    public String cvn;
    public int expirationMonth;
    public int expirationYear;
}
