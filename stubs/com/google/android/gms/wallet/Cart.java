// Stands in for the Wallet Cart.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class Cart {

    public String totalPrice;
    public String currencyCode;
    public final List<LineItem> lineItems = new ArrayList<LineItem>();

    /** newBuilder. */
    public static a_2 a() {
        return new a_2();
    }
}
