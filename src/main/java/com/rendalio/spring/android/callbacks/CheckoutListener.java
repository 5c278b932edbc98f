/*
 * Callback that a checkout flow reports each choice to, as a quantity or a selected model object,
 * plus a final no-argument completion signal.
 */
package com.rendalio.spring.android.callbacks;

import com.spring.model.Inventory;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;

public interface CheckoutListener {

    void onQuantityChanged(int quantity);

    void onInventorySelected(Inventory inventory);

    void onShippingAddressSelected(PodAddress address);

    void onPaymentCardSelected(PodCreditCard card);

    void onCheckoutDone();

}
