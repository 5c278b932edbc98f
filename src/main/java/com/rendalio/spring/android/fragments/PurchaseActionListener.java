/*
 * Callbacks a host activity implements to learn whether the purchase was confirmed or dismissed.
 */
package com.rendalio.spring.android.fragments;

public interface PurchaseActionListener {
    void onPurchaseConfirmed();

    void onPurchaseDismissed();
}
