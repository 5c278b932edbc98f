/*
 * Receives the delayed retry messages that WalletClient posts and calls connect on the client;
 * other message codes are ignored.
 */
package com.rendalio.spring.android.wallet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Handles connection retries to connect to Wallet services */
final class WalletRetryHandler extends Handler {

    /** Constant value for message to connect to Wallet */
    public static final int MSG_WALLET_RETRY_CONNECT = 1010;

    /**
     * A weak reference, so a queued delayed message does not keep the client alive; if the client
     * has been collected, the retry is skipped.
     */
    private WeakReference<WalletClient> walletClientRef;

    protected WalletRetryHandler(WalletClient walletClient) {
        walletClientRef = new WeakReference<WalletClient>(walletClient);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WALLET_RETRY_CONNECT:
                final WalletClient walletClient = walletClientRef.get();
                if (walletClient != null)
                    walletClient.connect();
                break;
            default:
                break;
        }
    }

}
