package com.spring.model;

/**
 * The category picker as a pod of its own; same shape as the picker of a vendor tab.
 */
public class PodCategoryPicker extends PodVendorTab.CategoryPicker {
}
