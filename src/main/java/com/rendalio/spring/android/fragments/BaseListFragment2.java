/*
 * Adds refinement handling on top of the pod list's flat key/value params. applyRefinements first
 * strips the params that the stored Config lists for removal, then writes each picked refinement
 * through putParam and reloads from the top. findRefinementOption resolves an option id against a
 * refinement, building a brand option from the StringStore name table when the refinement's
 * selection type is brands.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;

import com.spring.model.Config;
import com.spring.model.ProductRefinement;
import com.spring.model.ProductRefinementConfig;
import com.spring.model.RefinementOption;
import com.spring.model.extra.PickedRefinement;
import com.spring.model.extra.PickedRefinements;
import com.rendalio.spring.android.cache.StringStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseListFragment2 extends AlertsFragment {

    private static final String TAG = BaseListFragment2.class.getSimpleName();

    public final void applyRefinements(PickedRefinements value) {
        // Stripping first means keys listed for removal that are not picked again disappear from
        // the next request, while picked ones are re-added by putParam.
        removeStaleParams();
        for (PickedRefinement pickedRefinement : value.getPickedRefinements()) {
            String key = pickedRefinement.getParamName();
            String paramValue = pickedRefinement.getParamValue();
            putParam(key, paramValue);
        }
        // Sets the scroll-to-top flag and requests the first page with the updated params.
        reloadPage();
    }

    /**
     * Removes from the API params every key that a configured refinement lists
     * to be removed before its params are updated.
     */
    protected final void removeStaleParams() {
        final Config config = dataStore.getConfig(getActivity());
        if (config != null) {
            final ProductRefinementConfig refinementConfig = config.getProductRefinementConfig();
            if (refinementConfig != null) {
                // Filters and the sort refinement are combined so one pass collects every key
                // either lists for removal; a null or empty filter list and a null sort are
                // skipped.
                List<ProductRefinement> refinements = new ArrayList<ProductRefinement>();
                if (refinementConfig.getProductFilters() != null &&
                        !refinementConfig.getProductFilters().isEmpty()) {
                    refinements.addAll(refinementConfig.getProductFilters());
                }
                if (refinementConfig.getSortRefinement() != null) {
                    refinements.add(refinementConfig.getSortRefinement());
                }
                final List<String> keysToRemove = new ArrayList<String>();
                for (ProductRefinement refinement : refinements) {
                    keysToRemove.addAll(refinement.getKeysToRemoveBeforeUpdatingParams());
                }
                // With no stored params there is nothing to strip.
                final ArrayList<String> params = getApiParams();
                if (params != null) {
                    for (String key : keysToRemove) {
                        // Removes the first key entry that matches and the value after it; values
                        // are never matched. For example, ["sort","price","q","x"] minus "sort"
                        // leaves ["q","x"]. Only one pair per key is removed.
                        int index = -1;
                        for (int i = 0; i < params.size() && index < 0; i += 2) {
                            if (key.equals(params.get(i))) {
                                index = i;
                            }
                        }
                        if (index >= 0) {
                            params.remove(index); // param key
                            params.remove(index); // param value
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty id and for a brand id with no name in StringStore; for other
     * selection types it returns whatever the refinement's own lookup gives.
     */
    public static RefinementOption findRefinementOption(ProductRefinement refinement, String id) {
        if (!TextUtils.isEmpty(id)) {
            if (!"brands".equals(refinement.getSelectionType())) {
                return refinement.findRefinementOption(id);
            } else {
                // Brand options are not looked up in the refinement; the option is rebuilt from
                // the id and its stored name.
                final String brandName = StringStore.getInstance().values.get(id);
                if (!TextUtils.isEmpty(brandName)) {
                    RefinementOption option = new RefinementOption();
                    option.setName(brandName);
                    option.setId(id);
                    // A param dictionary is attached only when the refinement combines exactly one
                    // param key; with key "k" and id "7" it is {k: 7}. With zero or several keys
                    // the option carries no params.
                    if (refinement.getParameterKeysToCombine() != null
                            && refinement.getParameterKeysToCombine().size() == 1) {
                        final String paramKey = (String) refinement.getParameterKeysToCombine().iterator().next();
                        if (!TextUtils.isEmpty(paramKey)) {
                            Map<String, Object> paramDictionary = new HashMap<String, Object>();
                            paramDictionary.put(paramKey, id);
                            option.setParamDictionary(paramDictionary);
                        }
                    }
                    return option;
                }
            }
        }
        return null;
    }

}
