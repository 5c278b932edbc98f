package com.rendalio.spring.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.i;
import com.google.android.gms.wallet.k;
import com.google.android.gms.wallet.l;
import com.rendalio.spring.android.share.WalletUtils;

/**
 * Bottom sheet offered by ActivityBuy when the buyer has a Google Wallet: pay with the wallet or
 * with a credit card. The result (RESULT_OK) carries KEY_WALLET_REQUEST_TYPE: 1 for the card, 2 for
 * the wallet together with the wallet's EXTRA_MASKED_WALLET; tapping outside cancels.
 */
public class ActivityBuyOptions extends BaseDataActivity {
    protected static final String TAG = ActivityBuyOptions.class.getSimpleName();

    static final String KEY_ESTIMATED_TOTAL = "KEY_ESTIMATED_TOTAL";

    static final int REQUEST_MASKED_WALLET = 1002;

    private n walletApi;

    private View.OnClickListener clickListener = new BuyOptionsClickListener(this);

    static void start(Activity parent, String estimatedTotal, int requestCode) {
        Intent intent = new Intent(parent, ActivityBuyOptions.class);
        intent.putExtra(KEY_ESTIMATED_TOTAL, estimatedTotal);
        parent.startActivityForResult(intent, requestCode);
        parent.overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_buy_options);

        l walletOptions = new l();
        walletOptions.a = 1;
        walletOptions.b = 1;
        walletApi = new o(this).a(i.a, new k(walletOptions, (byte) 0)).b();
        walletApi.e();

        findViewById(R.id.btn_payment_credit_card).setOnClickListener(clickListener);
        findViewById(R.id.parent).setOnClickListener(clickListener);
        findViewById(R.id.btn_payment_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMaskedWallet();
            }
        });
    }

    /** Asks the wallet for the buyer's masked wallet; the answer comes to onActivityResult. */
    final void loadMaskedWallet() {
        MaskedWalletRequest request = new MaskedWalletRequest();
        request.estimatedTotalPrice = WalletUtils.formatMoney(getIntent().getStringExtra(KEY_ESTIMATED_TOTAL));
        request.currencyCode = "USD";
        i.b.a(walletApi, request, REQUEST_MASKED_WALLET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MASKED_WALLET) {
            return;
        }
        if (resultCode == RESULT_OK) {
            data.putExtra("KEY_WALLET_REQUEST_TYPE", 2);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(0, R.anim.from_bottom_out);
        } else if (resultCode != RESULT_CANCELED) {
            // The sheet stays, so the card can still be picked.
            WalletUtils.showWalletError(this,
                    data != null ? data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 413) : 413);
        }
    }

    @Override
    protected void onDestroy() {
        walletApi.g();
        super.onDestroy();
    }
}
