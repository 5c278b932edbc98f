/*
 * The full product record: vendor, text, prices, shipping and returns info, images, inventory,
 * share links, tags and several status flags. Nearly every member is a plain accessor over a
 * snake-case field. The only derived values are isSoldOut, which tests the stored inventory count,
 * and hasRestrictions, which is fixed. Prices are kept as strings, so this class does no
 * arithmetic or formatting of its own.
 */
package com.spring.model;

import java.util.List;

/**
 * Extends Pod, so a product can also be handled wherever a pod is expected, for example the one
 * that PodSmallProduct wraps.
 */
public class Product extends Pod {
    private Vendor author;
    private String delivery_estimate;
    /**
     * Plain text fields such as description, more_info and returns_info sit next to their
     * AttributedString forms, and the two forms are set on their own with no syncing.
     */
    private String description;
    private String display_shipping;
    private int favorites_count;
    private boolean free_shipping;
    private boolean has_low_inventory;
    private int id;
    /**
     * There are two image collections, images of Image and imgix_paths of ImgixPath, and each has
     * its own accessors.
     */
    private List<Image> images;
    /**
     * This list and inventory_count are separate fields, and nothing here derives one from the
     * other.
     */
    private List<Inventory> inventory;
    private int inventory_count;
    private boolean is_discounted;
    private boolean is_exclusive;
    private boolean is_favorite;
    private boolean is_limited;
    private boolean is_final_sale;
    private String more_info;
    private AttributedString more_info_with_attributes;
    private String name;
    /**
     * Both prices are strings, so comparing or adding them needs parsing elsewhere, and
     * is_discounted is not worked out from them.
     */
    private String original_price;
    private String price;
    private String returns_info;
    private AttributedString returns_info_with_attributes;
    private Share share;
    private List<String> tags;
    private List<ImgixPath> imgix_paths;

    public Vendor getAuthor() {
        return author;
    }

    public void setAuthor(Vendor author) {
        this.author = author;
    }

    public String getDeliveryEstimate() {
        return delivery_estimate;
    }

    public void setDeliveryEstimate(String delivery_estimate) {
        this.delivery_estimate = delivery_estimate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayShipping() {
        return display_shipping;
    }

    public void setDisplayShipping(String display_shipping) {
        this.display_shipping = display_shipping;
    }

    /**
     * The boolean getters mix the get and is prefixes (getFreeShipping, isHasLowInventory,
     * isDiscounted), so callers must use each exact name.
     */
    public boolean getFreeShipping() {
        return free_shipping;
    }

    public void setFreeShipping(boolean free_shipping) {
        this.free_shipping = free_shipping;
    }

    public int getFavoritesCount() {
        return favorites_count;
    }

    public void setFavoritesCount(int favorites_count) {
        this.favorites_count = favorites_count;
    }

    public boolean isHasLowInventory() {
        return has_low_inventory;
    }

    public void setHasLowInventory(boolean has_low_inventory) {
        this.has_low_inventory = has_low_inventory;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }

    public int getInventoryCount() {
        return inventory_count;
    }

    /**
     * True only when the stored count is exactly 0. For example, a count of 3 gives false and 0
     * gives true. A negative count also gives false, and so does the default when the count was
     * never set.
     */
    public boolean isSoldOut() {
        return inventory_count == 0;
    }

    public void setInventoryCount(int inventory_count) {
        this.inventory_count = inventory_count;
    }

    public boolean isDiscounted() {
        return is_discounted;
    }

    public void setDiscounted(boolean is_discounted) {
        this.is_discounted = is_discounted;
    }

    public boolean isExclusive() {
        return is_exclusive;
    }

    public void setExclusive(boolean is_exclusive) {
        this.is_exclusive = is_exclusive;
    }

    public boolean isFavorite() {
        return is_favorite;
    }

    public void setFavorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean isLimited() {
        return is_limited;
    }

    public void setLimited(boolean is_limited) {
        this.is_limited = is_limited;
    }

    public boolean isFinalSale() {
        return is_final_sale;
    }

    public void setFinalSale(boolean is_final_sale) {
        this.is_final_sale = is_final_sale;
    }

    public String getMoreInfo() {
        return more_info;
    }

    public void setMoreInfo(String more_info) {
        this.more_info = more_info;
    }

    public AttributedString getMoreInfoWithAttributes() {
        return more_info_with_attributes;
    }

    public void setMoreInfoWithAttributes(AttributedString more_info_with_attributes) {
        this.more_info_with_attributes = more_info_with_attributes;
    }

    public AttributedString getReturnsInfoWithAttributes() {
        return returns_info_with_attributes;
    }

    public void setReturnsInfoWithAttributes(AttributedString returns_info_with_attributes) {
        this.returns_info_with_attributes = returns_info_with_attributes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPrice() {
        return original_price;
    }

    public void setOriginalPrice(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReturnsInfo() {
        return returns_info;
    }

    public void setReturnsInfo(String returns_info) {
        this.returns_info = returns_info;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Always returns false; no field is consulted.
     */
    public boolean hasRestrictions() {
        return false;
    }

    public List<ImgixPath> getImgixPaths() {
        return imgix_paths;
    }

    public void setImgixPaths(List<ImgixPath> imgix_paths) {
        this.imgix_paths = imgix_paths;
    }
}
