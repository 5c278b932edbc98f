// Stands in for WalletOptions: environment and theme.
package com.google.android.gms.wallet;

public final class k {

    public final int environment;
    public final int theme;

    public k(l builder, byte unused) {
        this.environment = builder.a;
        this.theme = builder.b;
    }
}
