package com.spring.model;

/**
 * Header of a collection: title, subtitle and description, each optional.
 */
public class PodCollectionHeader extends Pod {
    private AttributedString title;
    private AttributedString subtitle;
    private AttributedString description;

    public AttributedString getTitle() {
        return title;
    }

    public AttributedString getSubtitle() {
        return subtitle;
    }

    public AttributedString getDescription() {
        return description;
    }
}
