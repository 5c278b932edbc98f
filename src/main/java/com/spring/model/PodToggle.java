package com.spring.model;

/**
 * A labelled switch; link is the setting it changes.
 */
public class PodToggle extends Pod {
    private String label;
    private Attributes attributes;
    private Link link;

    public String getLabel() {
        return label;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Link getLink() {
        return link;
    }
}
