// Stands in for the Wallet MaskedWalletRequest: the estimated total and its currency shown when the buyer picks the wallet.
package com.google.android.gms.wallet;

public final class MaskedWalletRequest {

    public String estimatedTotalPrice;
    public String currencyCode;
}
