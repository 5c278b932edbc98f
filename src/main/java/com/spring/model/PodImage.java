/*
 * Describes an image pod: an image name, a height and width, a background color, an image path
 * object and two display flags. The accessors store and return values without validation, so a
 * width or height left unset reads as 0.
 */
package com.spring.model;

public class PodImage extends Pod{
    /**
     * image_name and imgix_data are independent fields; setting one neither clears nor changes the
     * other.
     */
    private String image_name;
    private int height;
    private int width;
    private ColorRGBA background_color;
    private ImgixPath imgix_data;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean hide_loading;
    private boolean scale_to_fit;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getImageName() {
        return image_name;
    }

    public void setImageName(String image_name) {
        this.image_name = image_name;
    }

    public ImgixPath getImgixData() {
        return imgix_data;
    }

    public void setImgixData(ImgixPath imgixData) {
        imgix_data = imgixData;
    }

    public ColorRGBA getBackgroundColor() {
        return background_color;
    }

    public void setBackgroundColor(ColorRGBA background_color) {
        this.background_color = background_color;
    }

    public boolean getHideLoading() {
        return hide_loading;
    }

    public void setHideLoading(boolean hide_loading) {
        this.hide_loading = hide_loading;
    }

    public boolean getScaleToFit() {
        return scale_to_fit;
    }

    public void setScaleToFit(boolean scale_to_fit) {
        this.scale_to_fit = scale_to_fit;
    }
}
