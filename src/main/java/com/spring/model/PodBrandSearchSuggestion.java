/*
 * Adds to the base pod a Link, an ImgixPath image reference and two AttributedString labels, one
 * for the left side and one for the right. Every accessor passes its value through unchanged.
 */
package com.spring.model;

public class PodBrandSearchSuggestion extends Pod {

    private Link link;
    /**
     * The field keeps the name imgix_data while its accessors say ImgixData. Renaming the field
     * therefore changes the name a field-based mapper would read, even though the accessors stay
     * the same.
     */
    private ImgixPath imgix_data;
    private AttributedString left_attributed_label;
    private AttributedString right_attributed_label;

    public ImgixPath getImgixData() {
        return imgix_data;
    }

    public void setImgixData(ImgixPath imgixData) {
        this.imgix_data = imgixData;
    }

    public AttributedString getLeftAttributedLabel() {
        return left_attributed_label;
    }

    public void setLeftAttributedLabel(AttributedString left_attributed_label) {
        this.left_attributed_label = left_attributed_label;
    }

    public AttributedString getRightAttributedLabel() {
        return right_attributed_label;
    }

    public void setRightAttributedLabel(AttributedString right_attributed_label) {
        this.right_attributed_label = right_attributed_label;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

}
