/*
 * A pod that carries a background image URL and a height, with plain accessors and no checks;
 * height stays 0 until it is set.
 */
package com.spring.model;

public class PodStretchyHeader extends Pod {
    private String background_url;
    private int height;

    public String getBackgroundUrl() {
        return background_url;
    }

    public void setBackgroundUrl(String background_url) {
        this.background_url = background_url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
