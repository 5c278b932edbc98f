/*
 * Wraps a product for display as a pod: an id, the Product itself, a name and an image path, a
 * time string, and two flags for showing the brand name and a bottom divider. All accessors store
 * and return values without checks.
 */
package com.spring.model;

public class PodProduct extends Pod{
    private int id;

    /**
     * Defaults to false and is read through isShowBrandName, while show_bottom_divider uses a
     * get-prefixed getter.
     */
    private boolean show_brand_name;
    private Product product;
    /**
     * name is its own field; setProduct does not update it, and setName does not touch product.
     */
    private String name;
    private ImgixPath image;
    private boolean show_bottom_divider;
    private String human_readable_time;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImgixPath getImage() {
        return image;
    }

    public void setImage(ImgixPath image) {
        this.image = image;
    }

    public boolean getShowBottomDivider() {
        return show_bottom_divider;
    }

    public void setShowBottomDivider(boolean show_bottom_divider) {
        this.show_bottom_divider = show_bottom_divider;
    }
}
