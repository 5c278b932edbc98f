/*
 * Holds an image URL with integer width and height. Unset dimensions read as 0 and an unset URL
 * reads as null, so callers need to check them before sizing or loading.
 */
package com.spring.model;

public class Image extends ModelType {
    private int image_height;
    private int image_width;
    private String url;

    public int getImageHeight() {
        return this.image_height;
    }

    public void setImageHeight(int imageHeight) {
        this.image_height = imageHeight;
    }

    public int getImageWidth() {
        return this.image_width;
    }

    public void setImageWidth(int imageWidth) {
        this.image_width = imageWidth;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
