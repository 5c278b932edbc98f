/*
 * Describes a horizontal row of child pods held in items. It also carries layout numbers (aspect
 * ratio, bottom padding, minimum width percent), flags for square tiles and brand names, a tap
 * action name, a collection type name and a vendor id. Children are typed as the base Pod, so one
 * list can mix any pod subclasses.
 */
package com.spring.model;

import java.util.List;

public class PodCollectionHorizontal extends Pod {

    private String tap_action;
    private String horizontal_collection_type;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int vendor_id;
    /**
     * The float fields read 0.0 when unset, and nothing here rejects 0 or negative values. Any
     * division by aspect_ratio or min_width_percent must guard against 0 itself.
     */
    private float aspect_ratio;
    private int bottom_padding;
    private float min_width_percent;
    private boolean force_square;
    private boolean show_brand_name;
    /**
     * This list is written by setProducts and read by getItems; the class has no setItems. It is
     * stored and returned as the same instance and is null until set.
     */
    private List<Pod> items;

    public List<Pod> getItems() {
        return items;
    }

    public void setProducts(List<Pod> items) {
        this.items = items;
    }

    public String getHorizontalCollectionType() {
        return horizontal_collection_type;
    }

    public void setHorizontalCollectionType(String horizontal_collection_type) {
        this.horizontal_collection_type = horizontal_collection_type;
    }

    public String getTapAction() {
        return tap_action;
    }

    public void setTapAction(String tap_action) {
        this.tap_action = tap_action;
    }

    public int getVendorId() {
        return vendor_id;
    }

    public void setVendorId(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public int getBottomPadding() {
        return bottom_padding;
    }

    public void setBottomPadding(int bottom_padding) {
        this.bottom_padding = bottom_padding;
    }

    public float getAspectRatio() {
        return aspect_ratio;
    }

    public void setAspectRatio(float aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public float getMinWidthPercent() {
        return min_width_percent;
    }

    public void setMinWidthPercent(float min_width_percent) {
        this.min_width_percent = min_width_percent;
    }

    public boolean getForceSquare() {
        return force_square;
    }

    public void setForceSquare(boolean force_square) {
        this.force_square = force_square;
    }

    public boolean getShowBrandName() {
        return show_brand_name;
    }

    public void setShowBrandName(boolean show_brand_name) {
        this.show_brand_name = show_brand_name;
    }
}
