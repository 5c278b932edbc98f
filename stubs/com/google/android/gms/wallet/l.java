// Stands in for WalletOptions.Builder: environment a, theme b.
package com.google.android.gms.wallet;

public final class l {

    public int a;
    public int b;
}
