/*
 * A read-only user header pod: its six fields are filled by parsing and exposed through getters
 * alone, and the three counts are plain ints that stay 0 unless set.
 */
package com.spring.model;

/**
 * The user's summary that fills the drawer header and counts.
 */
public class PodUserHeader extends Pod {
    private String name;
    private String subtitle;
    private String caption;
    private int brand_count;
    private int order_count;
    private int credit_amount;

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCaption() {
        return caption;
    }

    public int getBrandCount() {
        return brand_count;
    }

    public int getOrderCount() {
        return order_count;
    }

    public int getCreditAmount() {
        return credit_amount;
    }
}
