/*
 * Holds the strings that set up one tab: its tab title, a navigation title, an image name and a
 * root class name. All are stored and returned as given, with no lookups or defaults.
 */
package com.spring.model;

/**
 * TabConfig holds the configuration of a single tab.
 */
public class TabConfig {
    private String tab_title;
    private String nav_title;
    private String tab_image_name;
    /**
     * Kept only as a string; nothing here resolves it to a class or checks that such a class
     * exists.
     */
    private String root_class_name;

    public String getTabTitle() {
        return tab_title;
    }

    public void setTabTitle(String tab_title) {
        this.tab_title = tab_title;
    }

    public String getNavTitle() {
        return nav_title;
    }

    public void setNavTitle(String nav_title) {
        this.nav_title = nav_title;
    }

    public String getTabImageName() {
        return tab_image_name;
    }

    public void setTabImageName(String tab_image_name) {
        this.tab_image_name = tab_image_name;
    }

    public String getRootClassName() {
        return root_class_name;
    }

    public void setRootClassName(String root_class_name) {
        this.root_class_name = root_class_name;
    }
}
