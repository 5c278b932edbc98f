/*
 * Describes a secondary drawer entry with a title, an int icon resource id, a count and an
 * ItemType tag drawn from five fixed values.
 */
package com.spring.model;

public class PodDrawerItemSecondary extends Pod {
    private String title;
    private int icon_res_id;
    private int count;
    private ItemType item_type;

    /**
     * item_type is null until set. A switch over getItemType() on an unset item therefore throws
     * NullPointerException, as Java does for a switch on a null enum.
     */
    public enum ItemType {
        ORDERS,
        CREDITS,
        MY_BRANDS,
        MY_LOVES,
        SETTINGS
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return icon_res_id;
    }

    public void setIconResId(int icon_res_id) {
        this.icon_res_id = icon_res_id;
    }

    public ItemType getItemType() {
        return item_type;
    }

    public void setItemType(ItemType item_type) {
        this.item_type = item_type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
