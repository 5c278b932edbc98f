/*
 * Holds the fields of one order: id, status, quantity, string-valued prices and tax, adjustments,
 * shipping method and address, an integrated flag and a card id. It is a plain data holder
 * extending ModelType with no computation, and every getter returns exactly what its setter
 * stored.
 */
package com.spring.model;

import java.util.List;

public class Order extends ModelType {
    private String id;
    /**
     * integrated defaults to false when never set; its getter uses the is prefix, unlike Config's
     * getPullToRefresh.
     */
    private boolean integrated;
    /**
     * All price fields are strings, and total_price is not derived here from per_item_price and
     * quantity, so the stored values can disagree.
     */
    private String other_adjustments;
    private String per_item_price;
    private int quantity;
    /**
     * Unlike Cart, which keeps only an int address id, Order keeps a full PodAddress object.
     */
    private PodAddress shipping_address;
    private ShippingMethod shipping_method;
    /**
     * Adjustments are a list of SpringAdjustments.Adjustment rather than the single
     * SpringAdjustments object that Cart uses, so code handling both must read them differently.
     * The list is stored by reference and may be null.
     */
    private List<SpringAdjustments.Adjustment> spring_adjustments;
    private String status;
    private String stripe_card_id;
    private String tax_price;
    private String total_item_price;
    private String total_price;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalPrice() {
        return this.total_price;
    }

    public void setTotalPrice(String totalPrice) {
        this.total_price = totalPrice;
    }

    public String getPerItemPrice() {
        return this.per_item_price;
    }

    public void setPerItemPrice(String perItemPrice) {
        this.per_item_price = perItemPrice;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTotalItemPrice() {
        return this.total_item_price;
    }

    public void setTotalItemPrice(String totalItemPrice) {
        this.total_item_price = totalItemPrice;
    }

    public ShippingMethod getShippingMethod() {
        return this.shipping_method;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shipping_method = shippingMethod;
    }

    public String getTaxPrice() {
        return this.tax_price;
    }

    public void setTaxPrice(String taxPrice) {
        this.tax_price = taxPrice;
    }

    public String getOtherAdjustments() {
        return this.other_adjustments;
    }

    public void setOtherAdjustments(String otherAdjustments) {
        this.other_adjustments = otherAdjustments;
    }

    public List<SpringAdjustments.Adjustment> getSpringAdjustments() {
        return this.spring_adjustments;
    }

    public void setSpringAdjustments(List<SpringAdjustments.Adjustment> adjustments) {
        this.spring_adjustments = adjustments;
    }

    public PodAddress getShippingAddress() {
        return this.shipping_address;
    }

    public void setShippingAddress(PodAddress podAddress) {
        this.shipping_address = podAddress;
    }

    public boolean isIntegrated() {
        return this.integrated;
    }

    public void setIntegrated(boolean integrated) {
        this.integrated = integrated;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStripeCardId() {
        return this.stripe_card_id;
    }

    public void setStripeCardId(String stripeCardId) {
        this.stripe_card_id = stripeCardId;
    }
}
