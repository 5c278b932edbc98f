/*
 * Holds one brand cell's data: a link, an avatar URL string, an image name, an attributed label
 * and a background color, each with a plain getter and setter.
 */
package com.spring.model;

public class PodMyBrandCell extends Pod
{
    private Link link;
    /**
     * The fields use snake_case while the accessors and their parameters use camel case; each
     * setter writes the matching snake_case field.
     */
    private String avatar_url;
    private String image_name;
    private AttributedString label;
    private ColorRGBA background_color;

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatar_url = avatarUrl;
    }

    public String getImageName() {
        return image_name;
    }

    public void setImageName(String imageName) {
        this.image_name = imageName;
    }

    public AttributedString getLabel() {
        return label;
    }

    public void setLabel(AttributedString label) {
        this.label = label;
    }

    public ColorRGBA getBackgroundColor() {
        return background_color;
    }

    public void setBackgroundColor(ColorRGBA backgroundColor) {
        this.background_color = backgroundColor;
    }

}
