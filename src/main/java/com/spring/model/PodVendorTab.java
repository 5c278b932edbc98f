/*
 * A pod for a vendor's tab page. It holds the active path, a list of sections, the vendor as a
 * Brand, a collapsible flag and a nested category picker. The picker is a small pod of its own
 * that holds a list of categories, the selected one and a visibility flag. Everything is stored
 * through plain accessors with no checks.
 */
package com.spring.model;

import java.util.List;

public class PodVendorTab extends Pod {
    /**
     * Stored as given; nothing here checks it against the sections or categories.
     */
    private String active_path;
    private CategoryPicker category_picker;
    private boolean collapsible;
    private List<Section> sections;
    /**
     * The field is named vendor but is typed Brand, not Vendor as in PodVendorHeader.
     */
    private Brand vendor;

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public String getActivePath() {
        return active_path;
    }

    public void setActivePath(String active_path) {
        this.active_path = active_path;
    }

    public Brand getVendor() {
        return vendor;
    }

    public void setVendor(Brand vendor) {
        this.vendor = vendor;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public CategoryPicker getCategoryPicker() {
        return category_picker;
    }

    public void setCategoryPicker(CategoryPicker category_picker) {
        this.category_picker = category_picker;
    }

    /**
     * A static nested Pod, so it can be built and passed around without a PodVendorTab instance.
     */
    public static class CategoryPicker extends Pod {
        private List<String> categories;
        /**
         * Nothing here checks that the selected category appears in categories.
         */
        private String selected_category;
        private boolean visible;

        public String getSelectedCategory() {
            return selected_category;
        }

        public void setSelectedCategory(String selected_category) {
            this.selected_category = selected_category;
        }

        public List<String> getCategories() {
            return categories;
        }

        public void setCategories(List<String> categories) {
            this.categories = categories;
        }

        /**
         * Read with the get prefix, while the outer class reads its boolean with is.
         */
        public boolean getVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
