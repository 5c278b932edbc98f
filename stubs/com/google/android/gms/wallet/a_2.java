// Stands in for Cart.Builder: fills the cart in field a.
package com.google.android.gms.wallet;

public final class a_2 {

    public final Cart a = new Cart();

    /** setTotalPrice. */
    public a_2 a(String totalPrice) {
        a.totalPrice = totalPrice;
        return this;
    }

    /** setCurrencyCode. */
    public a_2 b(String currencyCode) {
        a.currencyCode = currencyCode;
        return this;
    }

    /** addLineItem. */
    public a_2 a(LineItem lineItem) {
        a.lineItems.add(lineItem);
        return this;
    }
}
