// Stands in for LineItem.Builder: fills the line item in field a.
package com.google.android.gms.wallet;

public final class d {

    public final LineItem a = new LineItem();

    /** setDescription. */
    public d a(String description) {
        a.description = description;
        return this;
    }

    /** setUnitPrice. */
    public d b(String unitPrice) {
        a.unitPrice = unitPrice;
        return this;
    }

    /** setTotalPrice. */
    public d c(String totalPrice) {
        a.totalPrice = totalPrice;
        return this;
    }

    /** setCurrencyCode. */
    public d d(String currencyCode) {
        a.currencyCode = currencyCode;
        return this;
    }

    /** setRole. */
    public d a(int role) {
        a.role = role;
        return this;
    }
}
