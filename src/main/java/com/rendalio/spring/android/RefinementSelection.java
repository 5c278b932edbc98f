/*
 * Indexes a list of refinements by name and every option, including nested sub-options, by id, and
 * tracks which option ids are selected for each refinement name. The constructor seeds the
 * selection from each refinement's own selected ids; callers then change it with setSelected and
 * query it with isSelected, getSelectedOptionIds and getOptionById.
 */
package com.rendalio.spring.android;

import android.text.TextUtils;

import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Tracks the selected refinement option IDs for each refinement name
 */
final class RefinementSelection {

    /**
     * When two refinements share a name, only the later one is kept here.
     */
    HashMap<String, ProductRefinement> refinementsByName;
    HashMap<String, HashSet<String>> selectedOptionIdsByName = new HashMap<>();
    
    private HashMap<String, HashSet<String>> combineKeysByName = new HashMap<>();
    private HashMap<String, RefinementOption> optionsById;

    public RefinementSelection(List<ProductRefinement> selectedRefinements) {
        refinementsByName = new HashMap<>();
        for (ProductRefinement refinement: selectedRefinements) {
            refinementsByName.put(refinement.getName(), refinement);
        }
        optionsById = new HashMap<>();
        for (ProductRefinement refinement: selectedRefinements) {
            if (refinement.getRefinementOptions() != null) {
                for (RefinementOption o: refinement.getRefinementOptions()) {
                    addOption(o);
                }
            }
            // Track parameter keys whose values are combined
            HashSet<String> combineKeys = new HashSet<>();
            if (refinement.getParameterKeysToCombine() != null) {
                combineKeys.addAll(refinement.getParameterKeysToCombine());
            }
            combineKeysByName.put(refinement.getName(), combineKeys);
            // Track currently selected option IDs
            if (refinement.getSelectedOptionIds() != null) {
                for (String id: refinement.getSelectedOptionIds()) {
                    setSelected(refinement.getName(), id, true);
                }
            }
        }
    }

    /**
     * Walks sub-options recursively, so an option nested at any depth can be found by id. Options
     * with an empty id are not indexed but their sub-options still are, and a repeated id keeps
     * the option visited last.
     */
    private void addOption(RefinementOption option) {
        if (!TextUtils.isEmpty(option.getId())) {
            optionsById.put(option.getId(), option);
        }
        if (option.getSubOptions() != null) {
            for (int i = 0; i < option.getSubOptions().size(); i++) {
                addOption(option.getSubOptions().get(i));
            }
        }
    }

    /**
     * Deselecting under a name that has no set does nothing and creates no entry; selecting
     * creates the set on first use. Because it is a set, selecting the same id twice keeps one
     * entry.
     */
    public final void setSelected(String name, String value, boolean selected) {
        HashSet<String> values = selectedOptionIdsByName.get(name);
        if (values == null) {
            if (!selected) {
                return;
            }
            values = new HashSet<>();
            selectedOptionIdsByName.put(name, values);
        }
        if (selected) {
            values.add(value);
        } else {
            values.remove(value);
        }
    }

    /**
     * False both for an unknown name and for a name whose ids were all deselected, since empty
     * sets stay in the map.
     */
    public final boolean isSelected(String name) {
        HashSet<String> values = selectedOptionIdsByName.get(name);
        return (values != null) && (values.size() > 0);
    }

    /**
     * Returns null for a name with no selection yet, and otherwise the map's own set, so changes
     * made through it alter the selection.
     */
    public final HashSet<String> getSelectedOptionIds(String name) {
        return selectedOptionIdsByName.get(name);
    }

    public final RefinementOption getOptionById(String id) {
        return optionsById.get(id);
    }
}
