package com.spring.model;

/**
 * Top row of the drawer, built by the drawer from the user header.
 */
public class PodDrawerHeader extends Pod {
    private String name;
    private String subtitle;
    private String caption;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
