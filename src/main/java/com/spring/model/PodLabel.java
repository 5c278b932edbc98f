/*
 * Holds a label pod's content: a plain and an attributed label, and a detail label in plain and
 * attributed forms with a position string and a padding. It also has an attributes object, a count
 * and a link. Accessors only store and return, so nothing ties a plain text to its attributed
 * variant; each must be set on its own.
 */
package com.spring.model;

public class PodLabel extends Pod {

    private String label;
    private Attributes attributes;
    private AttributedString attributed_label;
    private AttributedString detail_attributed_label;
    private int count;
    private Link link;
    /**
     * The position is a free-form string; no value is checked or restricted here.
     */
    private String detail_label_position;
    /**
     * Padding and count are ints that default to 0, and any value, including a negative one, is
     * accepted as given.
     */
    private int detail_label_padding;
    private String detail_label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public AttributedString getAttributedLabel() {
        return this.attributed_label;
    }

    public void setAttributedLabel(AttributedString attributedLabel) {
        this.attributed_label = attributedLabel;
    }

    public AttributedString getDetailAttributedLabel() {
        return detail_attributed_label;
    }

    public void setDetailAttributedLabel(AttributedString detailAttributedLabel) {
        this.detail_attributed_label = detailAttributedLabel;
    }

    public String getDetailLabelPosition() {
        return detail_label_position;
    }

    public void setDetailLabelPosition(String detail_label_position) {
        this.detail_label_position = detail_label_position;
    }

    public int getDetailLabelPadding() {
        return detail_label_padding;
    }

    public void setDetailLabelPadding(int detailLabelPadding) {
        this.detail_label_padding = detailLabelPadding;
    }

    public String getDetailLabel() {
        return detail_label;
    }

    public void setDetailLabel(String detail_label) {
        this.detail_label = detail_label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }
}
