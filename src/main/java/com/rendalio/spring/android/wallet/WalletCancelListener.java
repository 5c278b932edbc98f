package com.rendalio.spring.android.wallet;

import android.content.DialogInterface;

/** Reconnects to Wallet services when the error dialog is cancelled */
final class WalletCancelListener implements DialogInterface.OnCancelListener {

    final WalletClient walletClient;

    WalletCancelListener(WalletClient walletClient) {
        this.walletClient = walletClient;
    }

    /**
     * Cancelling the error dialog simply reconnects; it does not touch the retry count.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        walletClient.connect();
    }

}
