package com.spring.model;

/**
 * One credit of the user. amount is a decimal string and date is in seconds.
 */
public class PodUserProfileCredit extends Pod {
    private String amount;
    private long date;
    private String description;
    private String detail_description;

    public String getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail_description() {
        return detail_description;
    }
}
