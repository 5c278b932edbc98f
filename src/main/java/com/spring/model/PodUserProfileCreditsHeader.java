package com.spring.model;

/**
 * The credit balance, a decimal string.
 */
public class PodUserProfileCreditsHeader extends Pod {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
