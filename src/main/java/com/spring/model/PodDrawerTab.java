/*
 * Describes a drawer tab by a title, an int icon resource id, a badge count and a raw Class value.
 */
package com.spring.model;

public class PodDrawerTab extends Pod {
    private String title;
    private int icon_res_id;
    /**
     * Declared as raw Class, so any class can be stored. A caller that instantiates it must check
     * the type itself, and it is null until set.
     */
    private Class fragment_class;
    private int badge_count;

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

    public Class getFragmentClass() {
        return fragment_class;
    }

    public void setFragmentClass(Class fragment_class) {
        this.fragment_class = fragment_class;
    }

    public int getBadgeCount() {
        return badge_count;
    }

    public void setBadgeCount(int badge_count) {
        this.badge_count = badge_count;
    }
}
