package com.spring.model;

/**
 * A promo code of the user, all fields display text.
 */
public class PodPromo extends Pod {
    private String title;
    private String description;
    private String status;
    private String expiration_date;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getExpirationDate() {
        return expiration_date;
    }
}
