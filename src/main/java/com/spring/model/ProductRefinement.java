/*
 * Holds one product filter or sort refinement: its options, which may nest, the default and
 * selected option ids, a selection type and the lists of parameter keys for removing or combining.
 * Beyond the accessors it searches the option tree for an id, depth first, and copies the selected
 * ids into a set.
 */
package com.spring.model;

import java.util.HashSet;
import java.util.List;

/**
 * The class that holds the refinement metadata.
 */
public class ProductRefinement {
    /**
     * These ids and selected_option_ids are plain string lists, and nothing here checks them
     * against the ids in options.
     */
    private List<String> default_option_ids;
    private List<String> keys_to_remove_before_updating_params;
    private String name;
    private List<RefinementOption> options;
    /**
     * Stored as given; this class only holds the key lists and never reads them.
     */
    private List<String> parameter_keys_to_combine;
    private List<String> selected_option_ids;
    /**
     * Compared by callers with the constants below; the setter accepts any string.
     */
    private String selection_type;

    // The selection types for the product filters.
    public static final String SELECTION_TYPE_CHECKLIST = "checklist";
    /**
     * Only these three values are defined here, and nothing forces selection_type to be one of
     * them.
     */
    public static final String SELECTION_TYPE_CATEGORIES = "categories";
    public static final String SELECTION_TYPE_BRANDS = "brands";

    public List<String> getDefaultOptionIds() {
        return default_option_ids;
    }

    public void setDefaultOptionIds(List<String> default_option_ids) {
        this.default_option_ids = default_option_ids;
    }

    public List<String> getKeysToRemoveBeforeUpdatingParams() {
        return keys_to_remove_before_updating_params;
    }

    public void setKeysToRemoveBeforeUpdatingParams(List<String> keys_to_remove_before_updating_params) {
        this.keys_to_remove_before_updating_params = keys_to_remove_before_updating_params;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RefinementOption> getRefinementOptions() {
        return options;
    }

    public void setRefinementOptions(List<RefinementOption> options) {
        this.options = options;
    }

    public List<String> getSelectedOptionIds() {
        return selected_option_ids;
    }

    public void setSelectedOptionIds(List<String> selected_option_ids) {
        this.selected_option_ids = selected_option_ids;
    }

    public String getSelectionType() {
        return selection_type;
    }

    public void setSelectionType(String selection_type) {
        this.selection_type = selection_type;
    }

    public List<String> getParameterKeysToCombine() {
        return parameter_keys_to_combine;
    }

    public void setParameterKeysToCombine(List<String> parameter_keys_to_combine) {
        this.parameter_keys_to_combine = parameter_keys_to_combine;
    }

    /**
     * Finds the RefinementOption corresponding to the
     * given ID.
     * @return Returns the matching refinement option, or null if none matches.
     */
    public RefinementOption findRefinementOption(String id) {
        // A null or empty options list skips the loop and returns null, so callers must handle
        // null.
        if (options != null && options.size() > 0) {
            for (int i = 0; i < options.size(); i++) {
                // Each top-level option is searched with its whole subtree before the next one.
                // For example, with options [A(sub B), C] and id "B", A is checked, then B is
                // found and returned before C is looked at.
                RefinementOption match = findRefinementOptionInternal(id, options.get(i));
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Recursive helper to find the correct refinement option.
     */
    private RefinementOption findRefinementOptionInternal(String id, RefinementOption option) {
        // Each option must have a non-null id or this call throws. A null search id never matches,
        // because equals(null) is false, so the whole search then returns null.
        if (option.getId().equals(id)) {
            // Found the option!
            return option;
        } else if (option.getSubOptions() != null && option.getSubOptions().size() > 0) {
            // Try the subcategories.
            for (int i = 0; i < option.getSubOptions().size(); i++) {
                // Recursion follows sub_options to any depth, and the first match in list order
                // wins, so a duplicate id deeper in an earlier branch hides a later one.
                RefinementOption subOption = findRefinementOptionInternal(id, option.getSubOptions().get(i));
                if (subOption != null) {
                    return subOption;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the selected option IDs as a set
     */
    public HashSet<String> getSelectedOptionIdsAsSet() {
        // A new set is built on each call, so changing it leaves selected_option_ids alone.
        // Duplicates collapse, so ["a","b","a"] gives a set of two, and a null list gives an empty
        // set.
        HashSet<String> set = new HashSet<>();
        if (selected_option_ids != null) {
            for (String id : selected_option_ids) {
                set.add(id);
            }
        }
        return set;
    }
}
