package com.spring.model;

/**
 * A saved credit card. snippet is its display text; an id of 0 marks an empty entry.
 */
public class PodCreditCard extends Pod {
    private int id;
    private String snippet;

    public int getId() {
        return id;
    }

    public String getSnippet() {
        return snippet;
    }
}
