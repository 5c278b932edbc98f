/*
 * Carries the display data for a new-arrival card pod, with the same fields and accessors as
 * PodFourUpCard: attributed title, kicker and call-to-action, a color, an image path, a string
 * link, layout flags, a time string, an author vendor and product pods. The accessors only store
 * and return, so the two classes differ only in type.
 */
package com.spring.model;

import java.util.List;

public class PodNewArrivalCard extends Pod{
    private int id;
    private AttributedString title;
    private AttributedString kicker;
    private AttributedString cta;
    private ColorRGBA color;
    private ImgixPath image;
    /**
     * show_text and the three flags below default to false; because hide_shadow is phrased
     * negatively, false for it means "do not hide".
     */
    private boolean show_text;
    private String card_type;

    private String link;
    private boolean show_header;
    private boolean show_footer;
    private boolean hide_shadow;

    /**
     * Held as a String; no date parsing or formatting happens in this class.
     */
    private String human_readable_time;
    private Vendor author;
    private List<PodProduct> products_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AttributedString getTitle() {
        return title;
    }

    public void setTitle(AttributedString title) {
        this.title = title;
    }

    public AttributedString getKicker() {
        return kicker;
    }

    public void setKicker(AttributedString kicker) {
        this.kicker = kicker;
    }

    /**
     * The accessor pair is named getCTA and setCTA, not getCta, while the field is cta.
     */
    public AttributedString getCTA() {
        return cta;
    }

    public void setCTA(AttributedString cta) {
        this.cta = cta;
    }

    public ColorRGBA getColor() {
        return color;
    }

    public void setColor(ColorRGBA color) {
        this.color = color;
    }

    public ImgixPath getImage() {
        return image;
    }

    public void setImage(ImgixPath image) {
        this.image = image;
    }

    public boolean getShowText() {
        return show_text;
    }

    public void setShowText(boolean show_text) {
        this.show_text = show_text;
    }

    public String getCardType() {
        return card_type;
    }

    public void setCardType(String card_type) {
        this.card_type = card_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getShowHeader() {
        return show_header;
    }

    public void setShowHeader(boolean show_header) {
        this.show_header = show_header;
    }

    public boolean getShowFooter() {
        return show_footer;
    }

    public void setShowFooter(boolean show_footer) {
        this.show_footer = show_footer;
    }

    public boolean getHideShadow() {
        return hide_shadow;
    }

    public void setHideShadow(boolean hide_shadow) {
        this.hide_shadow = hide_shadow;
    }

    public String getHumanReadableTime() {
        return human_readable_time;
    }

    public void setHumanReadableTime(String human_readable_time) {
        this.human_readable_time = human_readable_time;
    }

    public Vendor getAuthor() {
        return author;
    }

    public void setAuthor(Vendor author) {
        this.author = author;
    }

    public List<PodProduct> getProductsInfo() {
        return products_info;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * through getProductsInfo. Passing null makes the getter return null.
     */
    public void setProductsInfo(List<PodProduct> products_info) {
        this.products_info = products_info;
    }
}
