/*
 * Carries a profile for a header pod: a numeric id, name and username, image URLs, three counts, a
 * color, a description, a website, a price score and social links. Every accessor reads or writes
 * one field as is, with no validation. The next_vendor and prev_vendor fields hold further
 * PodBrandHeader objects. So one header can point to its neighbours, and a chain of them can be
 * walked in either direction through getNextVendor and getPrevVendor.
 */
package com.spring.model;

public class PodBrandHeader extends Pod {

    /**
     * A primitive int, so an absent id reads as 0 rather than null.
     */
    private int id;
    private String avatar_url;
    private String subtitle;
    private String username;
    private String name;

    private String header_background_url;
    private String window_photo_url;

    /**
     * These counts are ints defaulting to 0, so a 0 can mean either none or never set.
     */
    private int products_count;
    private int followers_count;
    private int collections_count;

    private ColorRGBA color;
    private String description;
    private String website;
    /**
     * A bare int; this class sets no range on it.
     */
    private int price_score;

    /**
     * Both fields have this same type, so two headers can point at each other. Nothing here
     * prevents such a cycle, so a walk that follows next_vendor until null needs its own stop
     * condition.
     */
    private PodBrandHeader next_vendor;
    private PodBrandHeader prev_vendor;

    /**
     * The social values are independent strings. twitter_handle is stored apart from twitter_url,
     * and nothing keeps the two in agreement.
     */
    private String facebook_url;
    private String twitter_url;
    private String twitter_handle;
    private String instagram_url;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public void setAvatarUrl(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderBackgroundUrl() {
        return header_background_url;
    }

    public void setHeaderBackgroundUrl(String header_background_url) {
        this.header_background_url = header_background_url;
    }

    public String getWindowPhotoUrl() {
        return window_photo_url;
    }

    public void setWindowPhotoUrl(String window_photo_url) {
        this.window_photo_url = window_photo_url;
    }

    public int getProductsCount() {
        return products_count;
    }

    public void setProductsCount(int products_count) {
        this.products_count = products_count;
    }

    public int getFollowersCount() {
        return followers_count;
    }

    public void setFollowersCount(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getCollectionsCount() {
        return collections_count;
    }

    public void setCollectionsCount(int collections_count) {
        this.collections_count = collections_count;
    }

    public ColorRGBA getColor() {
        return color;
    }

    public void setColor(ColorRGBA color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getPriceScore() {
        return price_score;
    }

    public void setPriceScore(int price_score) {
        this.price_score = price_score;
    }

    public PodBrandHeader getNextVendor() {
        return next_vendor;
    }

    public void setNextVendor(PodBrandHeader next_vendor) {
        this.next_vendor = next_vendor;
    }

    public PodBrandHeader getPrevVendor() {
        return prev_vendor;
    }

    public void setPrevVendor(PodBrandHeader prev_vendor) {
        this.prev_vendor = prev_vendor;
    }

    public String getFacebookUrl() {
        return facebook_url;
    }

    public void setFacebookUrl(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getTwitterUrl() {
        return twitter_url;
    }

    public void setTwitterUrl(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public String getInstagramUrl() {
        return instagram_url;
    }

    public void setInstagramUrl(String instagram_url) {
        this.instagram_url = instagram_url;
    }

    public String getTwitterHandle() {
        return twitter_handle;
    }

    public void setTwitterHandle(String twitter_handle) {
        this.twitter_handle = twitter_handle;
    }
}
