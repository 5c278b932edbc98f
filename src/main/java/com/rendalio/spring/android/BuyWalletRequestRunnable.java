/*
 * Places the order through one of two paths. When a masked wallet exists, it describes the cart's
 * per-item price, total, quantity, shipping cost and tax, in US dollars, as Google Wallet Cart and
 * LineItem values and hands the resulting full wallet request to the wallet client to load.
 * Otherwise it sends the order update directly with the stored card, and the result goes to
 * orderCallback.
 */
package com.rendalio.spring.android;

import com.requests.core.EventBus;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.d;
import com.rendalio.spring.android.api.requests.UpdateOrderRequest;
import com.rendalio.spring.android.share.WalletUtils;
import com.rendalio.spring.android.wallet.WalletClient;
import com.spring.model.Cart;
import com.spring.model.PodProduct;

final class BuyWalletRequestRunnable implements Runnable {

    final ActivityBuy buy;

    BuyWalletRequestRunnable(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final void run() {
        // The masked wallet decides the path; the direct branch needs a credit card, cart and
        // inventory already stored in the buy state.
        if (this.buy.maskedWallet != null) {
            String transactionId = this.buy.maskedWallet.b;
            PodProduct product = this.buy.product;
            Cart cart = this.buy.state.cart;
            com.google.android.gms.wallet.b_2 fullWalletBuilder = FullWalletRequest.a();
            fullWalletBuilder.a.b = transactionId;
            // Every amount passes through WalletUtils.formatMoney before it reaches the wallet
            // values, and the currency is fixed to USD.
            com.google.android.gms.wallet.a_2 cartBuilder = com.google.android.gms.wallet.Cart.a()
                    .a(WalletUtils.formatMoney(cart.getTotalPrice()))
                    .b("USD");
            d lineItemBuilder = LineItem.a()
                    .b(WalletUtils.formatMoney(cart.getPerItemPrice()))
                    .c(WalletUtils.formatMoney(cart.getTotalPrice()))
                    .a(product.getProduct().getName())
                    .d("USD");
            // The cart quantity is converted to text for the wallet line item.
            String quantity = String.valueOf(cart.getQuantity());
            lineItemBuilder.a.c = quantity;
            // The shipping cost comes from getCostAssumeFreeZero and the tax from getTaxPrice,
            // each as its own LineItem labelled "Shipping" or "Tax".
            com.google.android.gms.wallet.Cart walletCart = cartBuilder
                    .a(lineItemBuilder.a)
                    .a(LineItem.a()
                            .c(WalletUtils.formatMoney(cart.getShippingMethod().getCostAssumeFreeZero()))
                            .a("Shipping")
                            .d("USD")
                            .a(2)
                            .a)
                    .a(LineItem.a()
                            .c(WalletUtils.formatMoney(cart.getTaxPrice()))
                            .a("Tax")
                            .d("USD")
                            .a(1)
                            .a)
                    .a;
            fullWalletBuilder.a.d = walletCart;
            FullWalletRequest fullWalletRequest = fullWalletBuilder.a;
            WalletClient walletClient = this.buy.walletClient;
            // The wallet client holds the request and its request code as fields, set here just
            // before loadFullWallet is called.
            walletClient.fullWalletRequest = fullWalletRequest;
            walletClient.requestCode = ActivityBuy.REQUEST_FULL_WALLET;
            walletClient.loadFullWallet();
        } else {
            // This is the same order update that BuyCreditCardCallback sends, built from the cart
            // id, card id, cart total and variant id.
            UpdateOrderRequest orderRequest = new UpdateOrderRequest(
                    this.buy.state.cart.getId(),
                    this.buy.state.creditCard.getId(),
                    this.buy.state.cart.getTotalPrice(),
                    this.buy.state.inventory.getVariantId());
            EventBus.getDefault().send(orderRequest, this.buy.orderCallback);
        }
    }
}
