/*
 * Holds the paging state of a pods request; only start and count have setters, so the client can
 * move the page.
 */
package com.spring.model;

/**
 * Paging parameters of a pods request. start and count read 0 when unset.
 */
public class PaginationParams extends ModelType {
    private int start;
    private int count;
    /**
     * These two have no setter, so they keep whatever value the object was built with.
     */
    private String exclude_brands;
    private String selected_tags;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExcludeBrands() {
        return exclude_brands;
    }

    public String getSelectedTags() {
        return selected_tags;
    }
}
