// Stands in for Wallet (its API and Payments): a device with no wallet, unless a test's own giveWallet(...) set one.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class i {

    /** Wallet.API. */
    public static final com.google.android.gms.common.api.a a = new com.google.android.gms.common.api.a("Wallet.API");
    /** Wallet.Payments. */
    public static final Payments b = new Payments();

    /** Every transaction status reported, in order. */
    public static final List<NotifyTransactionStatusRequest> notified =
            Collections.synchronizedList(new ArrayList<NotifyTransactionStatusRequest>());

    private static MaskedWallet maskedWallet;
    private static FullWallet fullWallet;

    /** For tests only: gives this device a wallet; (null, null) takes it away again. */
    public static synchronized void giveWallet(MaskedWallet masked, FullWallet full) {
        maskedWallet = masked;
        fullWallet = full;
    }

    public static final class Payments {

        /** notifyTransactionStatus: recorded in notified. */
        public void a(n client, NotifyTransactionStatusRequest request) {
            notified.add(request);
        }

        /** changeMaskedWallet: there is no wallet screen here, so the masked wallet stays as it is. */
        public void a(n client, String googleTransactionId, String merchantTransactionId) {
        }

        /**
         * loadMaskedWallet: answers the client's activity through onActivityResult(requestCode, ...) on the main
         * thread, with the given masked wallet under EXTRA_MASKED_WALLET when a test gave one, otherwise with
         * result 1 (error) and error code 409 (no buyer account).
         */
        public void a(final n client, MaskedWalletRequest request, final int requestCode) {
            final Intent data = new Intent();
            final int resultCode;
            synchronized (i.class) {
                if (maskedWallet != null) {
                    data.putExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET", maskedWallet);
                    resultCode = Activity.RESULT_OK;
                } else {
                    data.putExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 409);
                    resultCode = 1;
                }
            }
            answer(client, requestCode, resultCode, data);
        }

        /**
         * loadFullWallet: answers the client's activity through onActivityResult(requestCode, ...) on the main
         * thread, with the given full wallet under EXTRA_FULL_WALLET when the request names the given masked
         * wallet's transaction, otherwise with result 1 (error) and error code 409 (no buyer account).
         */
        public void a(final n client, FullWalletRequest request, final int requestCode) {
            final Intent data = new Intent();
            final int resultCode;
            synchronized (i.class) {
                if (fullWallet != null && maskedWallet != null && maskedWallet.b != null && maskedWallet.b.equals(request.b)) {
                    data.putExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET", fullWallet);
                    resultCode = Activity.RESULT_OK;
                } else {
                    data.putExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 409);
                    resultCode = 1;
                }
            }
            answer(client, requestCode, resultCode, data);
        }

        private void answer(final n client, final int requestCode, final int resultCode, final Intent data) {
            if (!(client.context instanceof Activity)) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        onResult.setAccessible(true);
                        onResult.invoke(client.context, requestCode, resultCode, data);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }

        /** isUserPreAuthorized: true only while a test-given wallet is set. */
        public PendingResult a(n client) {
            synchronized (i.class) {
                return new PendingResult(new com.google.android.gms.common.api.l(new Status(0), maskedWallet != null));
            }
        }
    }
}
