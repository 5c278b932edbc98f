/*
 * A pod that pairs a left and a right attributed label with a link. All three start null and are
 * only stored and returned by the accessors here, with no validation or defaults.
 */
package com.spring.model;

public class PodTermSearchSuggestion extends Pod {
    /**
     * The fields are in snake case while the accessors are in camel case, so anything that maps by
     * field name sees different names than anything that maps through accessors.
     */
    private AttributedString left_attributed_label;
    private Link link;
    private AttributedString right_attributed_label;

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
