package com.spring.model;

/**
 * A title and a text, both styled with the same attributes.
 */
public class PodTitlePlusText extends Pod {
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
