package com.spring.model.responses;

import com.spring.model.Attributes;
import com.spring.model.Pod;

/**
 * One line of an order receipt: a title and a text, both styled with the same attributes.
 */
public class PodOrderReceiptRow extends Pod {
    private String title;
    private String text;
    private Attributes attributes;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
