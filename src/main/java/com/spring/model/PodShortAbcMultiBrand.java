package com.spring.model;

/**
 * A row standing for several brands: a title, a subtitle and the link it opens.
 */
public class PodShortAbcMultiBrand extends Pod {
    private AttributedString title;
    private AttributedString subtitle;
    private Link link;

    public AttributedString getTitle() {
        return title;
    }

    public AttributedString getSubtitle() {
        return subtitle;
    }

    public Link getLink() {
        return link;
    }
}
