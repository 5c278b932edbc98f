/*
 * Holds a moodboard pod: a list of product pods, a total count, a link and an optional show-all
 * block in the nested ShowAll class. Values pass through the getters and setters unchanged.
 */
package com.spring.model;

import java.util.List;

public class PodMoodboard extends Pod {

    private List<PodProduct> products;

    /**
     * total is stored on its own and is not computed from products, so it can differ from
     * products.size(), for example a total of 40 with four products in the list.
     */
    private int total;

    private Link link;
    private ShowAll show_all;

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public List<PodProduct> getProducts() {
        return products;
    }

    public void setProducts(List<PodProduct> products) {
        this.products = products;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ShowAll getShow_all() {
        return show_all;
    }

    public void setShow_all(ShowAll show_all) {
        this.show_all = show_all;
    }

    /**
     * Static nested, so a ShowAll can be built and set without a PodMoodboard instance. It holds a
     * border inset and top and bottom attributed texts, read through underscore-named accessors.
     */
    public static class ShowAll {
        private int border_inset;
        private AttributedString bottom_text;
        private AttributedString top_text;

        public int getBorder_inset() {
            return border_inset;
        }

        public void setBorder_inset(int border_inset) {
            this.border_inset = border_inset;
        }

        public AttributedString getBottom_text() {
            return bottom_text;
        }

        public void setBottom_text(AttributedString bottom_text) {
            this.bottom_text = bottom_text;
        }

        public AttributedString getTop_text() {
            return top_text;
        }

        public void setTop_text(AttributedString top_text) {
            this.top_text = top_text;
        }
    }
}
