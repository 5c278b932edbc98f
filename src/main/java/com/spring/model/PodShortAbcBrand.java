/*
 * Holds a brand vendor with attributed tags, card type and product count texts, plus a link, all
 * through plain accessors.
 */
package com.spring.model;

public class PodShortAbcBrand extends Pod

{
    private Vendor brand;

    private AttributedString tags;
    /**
     * Unlike the snake_case fields of most pods, these are camelCase. Card type and product count
     * are AttributedString here rather than String or int.
     */
    private AttributedString cardType;

    private AttributedString productCount;

    private Link link;

    public Vendor getBrand() {
        return brand;
    }

    public void setBrand(Vendor brand) {
        this.brand = brand;
    }

    public AttributedString getTags() {
        return tags;
    }

    public void setTags(AttributedString tags) {
        this.tags = tags;
    }

    public AttributedString getCardType() {
        return cardType;
    }

    public void setCardType(AttributedString cardType) {
        this.cardType = cardType;
    }

    public AttributedString getProductCount() {
        return productCount;
    }

    public void setProductCount(AttributedString productCount) {
        this.productCount = productCount;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }
}
