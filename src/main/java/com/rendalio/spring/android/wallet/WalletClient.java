package com.rendalio.spring.android.wallet;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.e;
import com.google.android.gms.common.internal.bg;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.NotifyTransactionStatusRequest;
import com.google.android.gms.wallet.f;
import com.google.android.gms.wallet.i;
import com.google.android.gms.wallet.k;
import com.google.android.gms.wallet.l;

/**
 * Utility class for connecting to Wallet services and interacting with the Wallet API.
 */
public final class WalletClient implements q, r {

    protected n apiClient;
    private WalletRetryHandler retryHandler;

    /** Flag indicating that the Wallet account is ready to be used. */
    static boolean walletReady = false;

    /**
     * requestCode and fullWalletRequest must both be set by the caller before loadFullWallet does
     * anything; -1 means unset.
     */
    public int requestCode = -1;
    public FullWalletRequest fullWalletRequest;
    Activity activity;

    /**
     * retryCount drives the backoff in scheduleRetry; failedRetries allows one reload of the full
     * wallet in handleWalletError.
     */
    private int retryCount = 0;
    private int failedRetries = 0;

    /** Flag indicating whether an error is in the process of being resolved */
    protected boolean resolvingError = false;

    /** Object storing the connection result code when an error occurs */
    protected ConnectionResult connectionResult;

    public WalletClient(Activity activity) {
        this.activity = activity;
        o builder = new o(activity).a((q) this).a((r) this);
        l walletOptions = new l();
        walletOptions.a = 1;
        walletOptions.b = 1;
        k walletWrapperOptions = new k(walletOptions, (byte) 0);
        apiClient = builder.a(i.a, walletWrapperOptions).b();

        // Same call that connect() makes, so construction already starts what connect() does.
        apiClient.e();
        retryHandler = new WalletRetryHandler(this);
    }

    /**
     * Notifies Wallet services of the status of the transaction made with a Wallet account
     * @param wallet The FullWallet sent back by Wallet services
     * @param status The status of the transaction
     */
    public final void notifyTransactionStatus(FullWallet wallet, int status) {
        // Requires a non-empty transaction id from wallet.b and a status from 1 to 8 inclusive,
        // both checked through bg.b.
        f transactionStatusRequest =
                NotifyTransactionStatusRequest.a();
        transactionStatusRequest.a.b = wallet.b;
        transactionStatusRequest.a.c = status;
        bg.b(!TextUtils.isEmpty(transactionStatusRequest.a.b), "googleTransactionId is required");
        bg.b(transactionStatusRequest.a.c > 0 && transactionStatusRequest.a.c <= 8, "status is an unrecognized value");

        i.b.a(apiClient,
                transactionStatusRequest.a);
    }

    /**
     * Disconnects from Wallet services and cancels any pending connection retry
     */
    public final void disconnect() {
        // Pending retries are removed so a delayed message cannot call connect() after this.
        apiClient.g();
        retryHandler.removeMessages(WalletRetryHandler.MSG_WALLET_RETRY_CONNECT);
    }

    /**
     * Connects to Wallet services
     */
    public final void connect() {
        apiClient.e();
    }

    /** @return Flag indicating whether the Wallet account is ready to be used */
    public static boolean isWalletReady() {
        // Static, so the flag is shared by every WalletClient instance.
        return walletReady;
    }

    /** Schedules an attempt to reconnect to Wallet services. The interval between attempts increases as the number of
     * attempts increases. After 3 attempts, the error is reported.
     */
    private void scheduleRetry() {
        if (retryCount < 3) {
            Message retryMsg = retryHandler.obtainMessage(WalletRetryHandler.MSG_WALLET_RETRY_CONNECT);
            // Delays double from 3000 ms: 3000, 6000, then 12000 ms; a fourth call reports error
            // 402 instead.
            long retryDelayMs = 3000 * (long) Math.pow(2, retryCount);
            retryHandler.sendMessageDelayed(retryMsg, retryDelayMs);
            retryCount++;
        } else {
            handleWalletError(402);
        }
    }

    /** Retries loading the full wallet once for error codes 402 and 413, otherwise reports the error as the result. */
    private void handleWalletError(int errorCode) {
        boolean retried = false;
        if (errorCode == 402
                || errorCode == 413) {
            // failedRetries goes from 0 to 1 on the first retry, so this method reloads at most
            // once per client.
            if (failedRetries <= 0) {
                failedRetries++;
                loadFullWallet();
                retried = true;
            }
        }

        // Only sets the result, with the code under the Wallet error extra; the activity is not
        // finished here.
        if (!retried) {
            final Intent result = new Intent();
            result.putExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", errorCode);
            activity.setResult(Activity.RESULT_CANCELED, result);
        }
    }

    public final void onMaskedWalletLoaded(MaskedWallet maskedWallet) {
        i.b.a(apiClient, maskedWallet.b, maskedWallet.c);
    }

    public final void loadFullWallet() {
        if (fullWalletRequest != null && requestCode != -1)
            i.b.a(apiClient, fullWalletRequest,
                    requestCode);
    }

    /**
     * The shared ready flag is cleared when apiClient is missing or i() is false.
     */
    @Override
    public final void a(Bundle bundle) {
        final WalletConnectionCallbacks callbacks =
                new WalletConnectionCallbacks(this);

        if (apiClient != null && apiClient.i())
            i.b.a(apiClient)
                    .a(callbacks);
        else
            walletReady = false;

    }

    @Override
    public final void a(int cause) {
        walletReady = false;
    }

    /**
     * The result is always stored, but acted on only while resolvingError is true, then cleared.
     */
    @Override
    public final void a(ConnectionResult result) {
        connectionResult = result;

        // Error resolving
        if (resolvingError) {
            if (connectionResult.a()) {
                // Try to resolve error
                try {
                    // The resolution and the error dialog both use request code 1003.
                    connectionResult.a(activity,
                            1003);
                } catch (IntentSender.SendIntentException ex) {
                    scheduleRetry();
                }
            } else {
                final int errorCode = connectionResult.c;
                if (e.b(errorCode)) {
                    e.a(errorCode, activity,
                            1003,
                            new WalletCancelListener(this)).show();
                } else {
                    // Codes 7 and 8 take the delayed retry; any other code goes straight to
                    // handleWalletError.
                    switch (errorCode) {
                        case 7:
                        case 8:
                            scheduleRetry();
                            break;
                        default:
                            handleWalletError(errorCode);
                    }
                }
            }

            connectionResult = null;
        }

    }

}
