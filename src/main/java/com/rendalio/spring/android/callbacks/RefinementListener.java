/*
 * Contract for refinement state keyed by dimension name: it reads a dimension's options and
 * selected values, and tests, sets or clears refinements by display name.
 */
package com.rendalio.spring.android.callbacks;

import com.spring.model.RefinementOption;

import java.util.HashSet;
import java.util.List;

public interface RefinementListener {

    RefinementOption getOption(String dimension);

    List<RefinementOption> getOptions(String dimension);

    HashSet<String> getSelectedValues(String dimension);

    boolean hasRefinement(String dimension, String displayName);

    void setRefinement(String dimension, String displayName, boolean useSale);

    void clearRefinement(String dimension);

}
