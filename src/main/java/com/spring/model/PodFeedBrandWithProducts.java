/*
 * Adds a Brand, an AttributedString subtitle, a list of product pods and a show-brand-name flag to
 * the base pod.
 */
package com.spring.model;

import java.util.List;

public class PodFeedBrandWithProducts extends Pod {

    private Brand brand;
    private AttributedString subtitle;
    /**
     * Typed as the base Pod, so the list can hold any pod subclass. It is stored and returned as
     * the same instance and is null until set.
     */
    private List<Pod> products;
    private boolean show_brand_name;

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public List<Pod> getProducts() {
        return products;
    }

    public void setProducts(List<Pod> products) {
        this.products = products;
    }

    public AttributedString getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(AttributedString subtitle) {
        this.subtitle = subtitle;
    }


    public boolean getShowBrandName() {
        return show_brand_name;
    }

    public void setShowBrandName(boolean show_brand_name) {
        this.show_brand_name = show_brand_name;
    }

}
