/*
 * Holds the data for a horizontal product message link pod: top and bottom attributed texts, an
 * event type string, a flag to override the horizontal type, and link data. Each field has a plain
 * getter and setter with no checks.
 */
package com.spring.model;

public class PodHorizontalProductMessageLink extends Pod {

    private String event_type;

    private AttributedString bottom_text;

    private AttributedString top_text;

    /**
     * link and link_title, and their accessors, are marked deprecated; alongside them, link_data
     * holds a Link object with its own getter and setter.
     */
    @Deprecated
    private String link;
    @Deprecated
    private String link_title;

    /**
     * Defaults to false and is read through isOverrideHorizontalType rather than a get-prefixed
     * getter.
     */
    private boolean override_horizontal_type;

    private Link link_data;

    public AttributedString getBottomText() {
        return bottom_text;
    }

    public void setBottomText(AttributedString bottom_text) {
        this.bottom_text = bottom_text;
    }


    public String getEventType() {
        return event_type;
    }

    public void setEventType(String event_type) {
        this.event_type = event_type;
    }

    @Deprecated
    public String getLink() {
        return link;
    }

    @Deprecated
    public void setLink(String link) {
        this.link = link;
    }

    @Deprecated
    public String getLinkTitle() {return link_title; }

    @Deprecated
    public void setLinkTitle(String link_title) {
        this.link_title = link_title;
    }


    public boolean isOverrideHorizontalType() {
        return override_horizontal_type;
    }

    public void setOverrideHorizontalType(boolean override_horizontal_type) {
        this.override_horizontal_type = override_horizontal_type;
    }

    public AttributedString getTopText() {
        return top_text;
    }

    public void setTopText(AttributedString top_text) {
        this.top_text = top_text;
    }

    public Link getLinkData() {
        return link_data;
    }

    public void setLinkData(Link link_data) {
        this.link_data = link_data;
    }
}
