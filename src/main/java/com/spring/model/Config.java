package com.spring.model;

/**
 * Holds display settings: a background color, a pull-to-refresh flag, a scroll offset, a section
 * number for a filter, product refinement settings, and left and right nav bar buttons. It is a
 * plain data holder extending ModelType, and nothing here checks or combines the values.
 */
public class Config extends ModelType {
    private ColorRGBA background_color;
    /**
     * The left and right buttons are separate NavBarButtonConfig references, and either one may be
     * null when it has not been set.
     */
    private NavBarButtonConfig left_nav_bar_button_config;
    private ProductRefinementConfig product_refinement_config;
    /**
     * pull_to_refresh defaults to false when never set; its getter is named getPullToRefresh
     * rather than isPullToRefresh.
     */
    private boolean pull_to_refresh;
    private NavBarButtonConfig right_nav_bar_button_config;
    private int scroll_offset;
    /**
     * An int that defaults to 0 when unset, so an unset value and section 0 read the same.
     */
    private int show_filter_for_section;

    public boolean getPullToRefresh() {
        return this.pull_to_refresh;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pull_to_refresh = pullToRefresh;
    }

    public int getScrollOffset() {
        return this.scroll_offset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scroll_offset = scrollOffset;
    }

    public ColorRGBA getBackgroundColor() {
        return this.background_color;
    }

    public void setBackgroundColor(ColorRGBA color) {
        this.background_color = color;
    }

    public int getShowFilterForSection() {
        return this.show_filter_for_section;
    }

    public void setShowFilterForSection(int section) {
        this.show_filter_for_section = section;
    }

    public ProductRefinementConfig getProductRefinementConfig() {
        return this.product_refinement_config;
    }

    public void setProductRefinementConfig(ProductRefinementConfig productRefinementConfig) {
        this.product_refinement_config = productRefinementConfig;
    }

    public NavBarButtonConfig getLeftNavBarButtonConfig() {
        return this.left_nav_bar_button_config;
    }

    public void setLeftNavBarButtonConfig(NavBarButtonConfig navBarButtonConfig) {
        this.left_nav_bar_button_config = navBarButtonConfig;
    }

    public NavBarButtonConfig getRightNavBarButtonConfig() {
        return this.right_nav_bar_button_config;
    }

    public void setRightNavBarButtonConfig(NavBarButtonConfig navBarButtonConfig) {
        this.right_nav_bar_button_config = navBarButtonConfig;
    }
}
