/*
 * Describes an announcement pod: an image URL, a button title, a link held as a plain string with
 * its own title, layout numbers, two flags, and an ordered list of text lines. Each Line pairs an
 * AttributedString with a space_after value, so a piece of text and its following gap travel
 * together in list order.
 */
package com.spring.model;

import java.util.List;

public class PodFeedAnnouncement extends Pod {

    private String image_url;
    private String button_title;
    /**
     * Unlike the pods here that hold a Link object, this one keeps its link as a String.
     */
    private String link;
    private String link_title;

    private int height;
    /**
     * Both floats read 0.0 when unset, and the class puts no range, such as 0 to 1, on them.
     */
    private float dim_image;
    private float text_width_pct;
    private boolean inset_triangle;
    /**
     * is_tappable is read through getIsTappable while inset_triangle uses isInsetTriangle, so the
     * two boolean getters follow different naming.
     */
    private boolean is_tappable;

    /**
     * Null until set. getLines returns the same list instance, so edits made through it change
     * this pod.
     */
    private List<Line> lines;

    /**
     * A static nested class, so a Line can be created without an enclosing announcement. Its
     * space_after reads 0 when unset.
     */
    public static class Line {
        private AttributedString attributed_string;
        private int space_after;

        public AttributedString getAttributedString() {
            return attributed_string;
        }

        public void setAttributedString(AttributedString attributed_string) {
            this.attributed_string = attributed_string;
        }

        public int getSpaceAfter() {
            return space_after;
        }

        public void setSpaceAfter(int space_after) {
            this.space_after = space_after;
        }
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getButtonTitle() {
        return button_title;
    }

    public void setButtonTitle(String button_title) {
        this.button_title = button_title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkTitle() {
        return link_title;
    }

    public void setLinkTitle(String link_title) {
        this.link_title = link_title;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getDimImage() {
        return dim_image;
    }

    public void setDimImage(float dim_image) {
        this.dim_image = dim_image;
    }

    public float getTextWidthPct() {
        return text_width_pct;
    }

    public void setTextWidthPct(float text_width_pct) {
        this.text_width_pct = text_width_pct;
    }

    public boolean isInsetTriangle() {
        return inset_triangle;
    }

    public void setInsetTriangle(boolean inset_triangle) {
        this.inset_triangle = inset_triangle;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public boolean getIsTappable() {
        return is_tappable;
    }

    public void setIsTappable(boolean is_tappable) {
        this.is_tappable = is_tappable;
    }
}
