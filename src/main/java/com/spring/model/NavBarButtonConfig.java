/*
 * Pairs an image name with a Link for one nav bar button; Config holds one for each side, and
 * either field may be null.
 */
package com.spring.model;

public class NavBarButtonConfig extends ModelType {
    private String image_name;
    private Link link_data;

    public String getImageName() {
        return this.image_name;
    }

    public void setImageName(String imageName) {
        this.image_name = imageName;
    }

    public Link getLinkData() {
        return this.link_data;
    }

    public void setLinkData(Link link) {
        this.link_data = link;
    }
}
