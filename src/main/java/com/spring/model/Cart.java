/*
 * Carries the fields of one cart entry for a single variant: quantity, prices, tax, adjustments,
 * shipping method and the chosen shipping address id. All amounts are held as strings, so no
 * arithmetic or formatting happens here, and totals are never recomputed from quantity or per-item
 * price. It extends the empty ModelType base and adds no behavior beyond getters and setters.
 */
package com.spring.model;

public class Cart extends ModelType {
    private String id;
    /**
     * Money fields are kept as strings exactly as supplied, so comparing or summing them needs
     * parsing by the caller.
     */
    private String other_adjustments;
    private String per_item_price;
    private int quantity;
    private int shipping_address_id;
    private ShippingMethod shipping_method;
    /**
     * Adjustments here are one SpringAdjustments object, whereas Order keeps a list of
     * SpringAdjustments.Adjustment entries, so code reading this field cannot be reused unchanged
     * for Order.
     */
    private SpringAdjustments spring_adjustments;
    private String tax_price;
    private String total_before_adjustments;
    private String total_before_adjustments_cents;
    private String total_price;
    /**
     * total_price and total_price_cents are stored separately and are not kept in step; setting
     * one leaves the other as it was.
     */
    private String total_price_cents;
    private String variant_id;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVariantId() {
        return this.variant_id;
    }

    public void setVariantId(String variantId) {
        this.variant_id = variantId;
    }

    public String getTotalPrice() {
        return this.total_price;
    }

    public void setTotalPrice(String totalPrice) {
        this.total_price = totalPrice;
    }

    public String getTotalPriceCents() {
        return this.total_price_cents;
    }

    public void setTotalPriceCents(String totalPriceCents) {
        this.total_price_cents = totalPriceCents;
    }

    public String getPerItemPrice() {
        return this.per_item_price;
    }

    public void setPerItemPrice(String perItemPrice) {
        this.per_item_price = perItemPrice;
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

    public SpringAdjustments getSpringAdjustments() {
        return this.spring_adjustments;
    }

    public void setSpringAdjustments(SpringAdjustments springAdjustments) {
        this.spring_adjustments = springAdjustments;
    }

    public ShippingMethod getShippingMethod() {
        return this.shipping_method;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shipping_method = shippingMethod;
    }

    public int getShippingAddressId() {
        return this.shipping_address_id;
    }

    public void setShippingAddressId(int shippingAddressId) {
        this.shipping_address_id = shippingAddressId;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTotalBeforeAdjustments() {
        return this.total_before_adjustments;
    }

    public void setTotalBeforeAdjustments(String totalBeforeAdjustments) {
        this.total_before_adjustments = totalBeforeAdjustments;
    }
}
