/*
 * A header pod that holds a background URL, a collapsible flag and three Vendor references: the
 * current vendor and the previous and next ones. All five are plain fields set and read through
 * accessors, and nothing here keeps the three vendors in step with one another.
 */
package com.spring.model;

public class PodVendorHeader extends Pod {
    private String background_url;
    private boolean collapsible;
    private Vendor current_vendor;
    private Vendor next_vendor;
    private Vendor prev_vendor;

    public String getBackgroundUrl() {
        return background_url;
    }

    public void setBackgroundUrl(String background_url) {
        this.background_url = background_url;
    }

    public Vendor getCurrentVendor() {
        return current_vendor;
    }

    public void setCurrentVendor(Vendor current_vendor) {
        this.current_vendor = current_vendor;
    }

    public Vendor getNextVendor() {
        return next_vendor;
    }

    public void setNextVendor(Vendor next_vendor) {
        this.next_vendor = next_vendor;
    }

    public Vendor getPreviousVendor() {
        return prev_vendor;
    }

    public void setPreviousVendor(Vendor prev_vendor) {
        this.prev_vendor = prev_vendor;
    }

    /**
     * This boolean is read with the get prefix rather than is, unlike PodVendorTab.isCollapsible,
     * so callers must use this exact name.
     */
    public boolean getCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }
}
