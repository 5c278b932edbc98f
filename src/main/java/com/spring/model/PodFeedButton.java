package com.spring.model;

/**
 * Feed button; link is a path opened with link_title as the screen title.
 */
public class PodFeedButton extends Pod {
    private String button_text;
    private String link;
    private String link_title;

    public String getButtonText() {
        return button_text;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return link_title;
    }
}
