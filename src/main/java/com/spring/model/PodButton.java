/*
 * Describes a button pod through these fields: a title and a separate tapped title, a style name,
 * and three colors (background, normal, tapped). It also holds a left image name, a link, a width
 * and height, and an action name. The ACTION_ and STYLE_ constants give fixed string values for
 * the action and style fields. The setters take any string, though, and nothing here checks it
 * against the constants.
 */
package com.spring.model;

public class PodButton extends Pod {
    public static final String ACTION_ADD_ADDRESS = "add_address";
    public static final String ACTION_ADD_CREDIT_CARD = "add_credit_card";
    public static final String ACTION_ADD_PROMO = "add_promo";
    public static final String ACTION_NEWSLETTER = "newsletter";
    public static final String ACTION_LOGOUT = "logout";

    public static final String STYLE_BRAND = "brand";
    public static final String STYLE_BRAND_ONE_TAP = "brandOneTap";
    public static final String STYLE_WHITE = "white";
    public static final String STYLE_BORDER = "border";
    /**
     * smallborder has no underscore and brandOneTap is in camel case, unlike the other style
     * values, so string comparisons must use these exact spellings.
     */
    public static final String STYLE_SMALL_BORDER = "smallborder";
    public static final String STYLE_LIGHTBLACK = "lightblack";

    public static final String CLICKED_ONCE = "clicked_once";

    private String action;
    /**
     * tapped_title and tapped_color are stored apart from title and color. Their getters return
     * null when unset and never fall back to the untapped values.
     */
    private String tapped_title;
    private String title;
    private String style;
    private ColorRGBA background_color;
    private ColorRGBA color;
    private ColorRGBA tapped_color;
    private String left_image_name;
    private Link link;
    /**
     * Width and height are ints that read 0 when not set; no unit is attached to them here.
     */
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ColorRGBA getBackgroundColor() {
        return background_color;
    }

    public void setBackgroundColor(ColorRGBA background_color) {
        this.background_color = background_color;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public ColorRGBA getColor() {
        return color;
    }

    public void setColor(ColorRGBA color) {
        this.color = color;
    }

    public ColorRGBA getTappedColor() {
        return tapped_color;
    }

    public void setTappedColor(ColorRGBA tapped_color) {
        this.tapped_color = tapped_color;
    }

    public String getLeftImageName() {
        return left_image_name;
    }

    public void setLeftImageName(String left_image_name) {
        this.left_image_name = left_image_name;
    }

    public String getTappedTitle() {
        return tapped_title;
    }

    public void setTappedTitle(String tapped_title) {
        this.tapped_title = tapped_title;
    }

}
