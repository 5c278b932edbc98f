/*
 * A pod that holds one product together with a display time string, an id and a flag for showing
 * the brand name, each read and written through plain accessors. As a MultiplePodsPerRow it also
 * reports how many of these pods fit side by side for a given screen layout size.
 */
package com.spring.model;

import com.spring.model.interfaces.MultiplePodsPerRow;

public class PodSmallProduct extends Pod implements MultiplePodsPerRow {
    private String human_readable_time;
    private int id;
    private Product product;
    private boolean show_brand_name;

    public String getHumanReadableTime() {
        return human_readable_time;
    }

    public void setHumanReadableTime(String human_readable_time) {
        this.human_readable_time = human_readable_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isShowBrandName() {
        return show_brand_name;
    }

    public void setShowBrandName(boolean show_brand_name) {
        this.show_brand_name = show_brand_name;
    }

    /**
     * Large gives 3 columns and XLarge gives 4. Every other size leaves the switch and gets the
     * default of 2. A null size throws a NullPointerException at the switch before anything is
     * returned.
     */
    @Override
    public int getNumColumnsForScreenLayoutSize(MultiplePodsPerRow.ScreenLayoutSize screenLayoutSize) {
        switch (screenLayoutSize) {
            case Large:
                return 3;
            case XLarge:
                return 4;
        }
        return 2;
    }
}
