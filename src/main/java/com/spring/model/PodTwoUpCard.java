/*
 * A card pod that groups several attributed strings (kicker, headline, call to action, byline)
 * with a list of image paths, a link and a product count. Every member is a plain accessor, so the
 * card does no formatting or checking of its own.
 */
package com.spring.model;

import java.util.List;

public class PodTwoUpCard extends Pod {
    private AttributedString byline;
    private AttributedString cta;
    private AttributedString headline;
    /**
     * The setter stores the caller's list reference as is, and the getter hands back that same
     * reference.
     */
    private List<ImgixPath> images;
    private AttributedString kicker;
    private Link link;
    /**
     * This count is kept apart from images, and nothing here ties it to the size of that list; it
     * reads 0 until it is set.
     */
    private int number_of_products;

    public AttributedString getKicker() {
        return kicker;
    }

    public void setKicker(AttributedString kicker) {
        this.kicker = kicker;
    }

    public AttributedString getHeadline() {
        return headline;
    }

    public void setHeadline(AttributedString headline) {
        this.headline = headline;
    }

    /**
     * The accessors for cta use the all-capitals name CTA.
     */
    public AttributedString getCTA() {
        return cta;
    }

    public void setCTA(AttributedString cta) {
        this.cta = cta;
    }

    public AttributedString getByline() {
        return byline;
    }

    public void setByline(AttributedString byline) {
        this.byline = byline;
    }

    public List<ImgixPath> getImages() {
        return images;
    }

    public void setImages(List<ImgixPath> images) {
        this.images = images;
    }

    public int getNumberOfProducts() {
        return number_of_products;
    }

    public void setNumberOfProducts(int number_of_products) {
        this.number_of_products = number_of_products;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }
}
