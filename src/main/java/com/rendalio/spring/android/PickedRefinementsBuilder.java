/*
 * Collects picked parameter values per parameter key and turns them into a PickedRefinements or a
 * debug string. The constructor records, for each refinement name, which parameter keys combine
 * several values; addParam then either appends to or replaces a key's value, and remembers which
 * refinement the key came from.
 */
package com.rendalio.spring.android;

import com.spring.model.ProductRefinement;
import com.spring.model.extra.PickedRefinements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Constructs a string of picked refinements for a multiparam option
 */
public final class PickedRefinementsBuilder {

    /**
     * Keyed by parameter key; each builder holds the text emitted for that key.
     */
    private HashMap<String, StringBuilder> paramValues = new HashMap<>();
    private HashMap<String, HashSet<String>> combineKeysByName = new HashMap<>();
    private HashMap<String, String> refinementNamesByKey = new HashMap<>();

    public PickedRefinementsBuilder(List<ProductRefinement> selectedRefinements) {
        for (ProductRefinement refinement: selectedRefinements) {
            HashSet<String> combineKeys = new HashSet<>();
            if (refinement.getParameterKeysToCombine() != null) {
                combineKeys.addAll(refinement.getParameterKeysToCombine());
            }
            combineKeysByName.put(refinement.getName(), combineKeys);
        }
    }

    /**
     * The refinement must have been passed to the constructor, because its combine-key set is read
     * without a null check. For a combined key, calls with "red" then "blue" give "red,blue"; for
     * any other key the second call replaces the first, leaving "blue".
     */
    public final void addParam(ProductRefinement product, String key, String paramValue) {
        // A key added under several refinements keeps the name of the last one.
        refinementNamesByKey.put(key, product.getName());
        if (!combineKeysByName.get(product.getName()).contains(key)) {
            paramValues.put(key, new StringBuilder(paramValue));
            return;
        }
        StringBuilder builder = paramValues.get(key);
        if (builder == null) {
            builder = new StringBuilder();
            paramValues.put(key, builder);
            builder.append(paramValue);
        } else {
            builder.append(",").append(paramValue);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // HashMap iteration order is unspecified, so the lines can come out in any order; a key
        // "color" holding red,blue prints "color => red,blue" followed by a newline.
        Set<Map.Entry<String, StringBuilder>> entries = paramValues.entrySet();
        for (Map.Entry<String, StringBuilder> entry: entries) {
            builder.append(entry.getKey()).append(" => ").append(entry.getValue().toString());
            builder.append("\n");
        }
        return builder.toString();

    }

    public final PickedRefinements toPickedRefinements() {
        PickedRefinements refinements = new PickedRefinements();
        Set<Map.Entry<String, StringBuilder>> entries = paramValues.entrySet();
        for (Map.Entry<String, StringBuilder> entry: entries) {
            // Each key goes out with the refinement name from its latest addParam call.
            refinements.addParam(refinementNamesByKey.get(entry.getKey()), entry.getKey(), entry.getValue().toString());
        }
        return refinements;
    }
}
