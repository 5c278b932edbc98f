package com.spring.model;

/**
 * An ordered product. created_at is in seconds; size, shipping and delivery_estimate are display
 * text.
 */
public class PodOrderDetailsProduct extends Pod {
    private String id;
    private long created_at;
    private Product product;
    private String size;
    private String shipping;
    private String delivery_estimate;

    public String getId() {
        return id;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public Product getProduct() {
        return product;
    }

    public String getSize() {
        return size;
    }

    public String getShipping() {
        return shipping;
    }

    public String getDeliveryEstimate() {
        return delivery_estimate;
    }
}
