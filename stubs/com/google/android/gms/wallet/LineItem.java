// Stands in for the Wallet LineItem: quantity c.
package com.google.android.gms.wallet;

public final class LineItem {

    public String description;
    public String c;
    public String unitPrice;
    public String totalPrice;
    public String currencyCode;
    /** 0 regular, 1 tax, 2 shipping. */
    public int role;

    /** newBuilder. */
    public static d a() {
        return new d();
    }
}
