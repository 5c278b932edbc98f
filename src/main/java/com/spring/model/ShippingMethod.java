package com.spring.model;

/**
 * Shipping of a cart or order. cost is display text such as "$5.00" or "Free".
 */
public class ShippingMethod extends ModelType {
    private String name;
    private String cost;
    private String speed;
    private String delivery_estimate;

    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }

    /**
     * The cost as a number for the wallet: a missing cost or "Free" gives "0".
     */
    public String getCostAssumeFreeZero() {
        return (cost == null || cost.trim().isEmpty() || "free".equalsIgnoreCase(cost.trim())) ? "0" : cost;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDeliveryEstimate() {
        return delivery_estimate;
    }
}
