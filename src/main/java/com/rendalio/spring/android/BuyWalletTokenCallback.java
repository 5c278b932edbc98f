package com.rendalio.spring.android;

import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

/**
 * Receives Stripe's token for the full wallet's proxy card and saves the card on the server;
 * BuyCreditCardCallback then places the order with it. A refused card fails the wallet transaction.
 */
final class BuyWalletTokenCallback extends TokenCallback {

    final ActivityBuy buy;

    BuyWalletTokenCallback(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void onSuccess(Token token) {
        Card card = token.getCard();
        String phone = buy.fullWallet.billingAddress != null ? buy.fullWallet.billingAddress.phoneNumber : null;
        CreditCardResponse request = new CreditCardResponse(card.getName(), card.getAddressLine1(), card.getAddressCity(),
                card.getCountry(), Integer.toString(card.getExpMonth()), Integer.toString(card.getExpYear()),
                card.getLast4(), phone, card.getAddressState(), token.getId(), card.getType(), card.getAddressZip());
        EventBus.getDefault().send(request, buy.creditCardCallback);
    }

    @Override
    public final void onError(Exception error) {
        UiUtils.showToast(buy, error.getLocalizedMessage());
        buy.walletClient.notifyTransactionStatus(buy.fullWallet, 2);
        ActivityBuy.showOrderNotPlaced(buy);
    }
}
