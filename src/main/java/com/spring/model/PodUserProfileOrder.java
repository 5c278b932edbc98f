package com.spring.model;

/**
 * An order in the user's order list. created_at is in seconds.
 */
public class PodUserProfileOrder extends Pod {
    private String id;
    private long created_at;
    private String status;
    private Product product;

    public String getId() {
        return id;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public Product getProduct() {
        return product;
    }
}
