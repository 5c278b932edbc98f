/*
 * Updates the static WalletClient.walletReady flag, which every WalletClient shares and
 * isWalletReady reads, from the result delivered to it: a value from the result is copied when the
 * result's check passes, otherwise the flag is cleared.
 */
package com.rendalio.spring.android.wallet;

import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.v;

/** Receives the result of the Wallet readiness check and updates the ready flag */
final class WalletConnectionCallbacks implements v {

    final WalletClient walletClient;

    WalletConnectionCallbacks(WalletClient walletClient) {
        this.walletClient = walletClient;
    }

    @Override
    public final void a(u result) {
        l isUserPreAuthRes = (l) result;
        if (isUserPreAuthRes.a.b()) {
            WalletClient.walletReady = isUserPreAuthRes.b;
        } else {
            WalletClient.walletReady = false;
        }
    }

}
