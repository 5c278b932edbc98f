/*
 * Holds the buy screen's mutable purchase data, filled in by the cart, card, address and
 * adjustment callbacks and read when building section fragments and orders.
 */
package com.rendalio.spring.android;

import com.spring.model.Cart;
import com.spring.model.Inventory;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;
import com.spring.model.SpringAdjustments;

/**
 * Request state for buying a product
 */
final class BuyState {

    Inventory inventory;
    Cart cart;
    PodCreditCard creditCard;
    PodAddress shippingAddress;
    SpringAdjustments adjustments;

    /**
     * Like variantIndex below, it stays 0 until the activity sets it.
     */
    int quantity;

    int variantIndex;

    BuyState() {
    }
}
