/*
 * Collects PickedRefinement entries in insertion order. addParam wraps its three strings in a new
 * entry and appends it, with no check for duplicates.
 */
package com.spring.model.extra;

import java.util.ArrayList;

public class PickedRefinements {

    private ArrayList<PickedRefinement> pickedRefinements = new ArrayList<>();

    public void addParam(String productRefinementName, String paramName, String paramValue){
        pickedRefinements.add(new PickedRefinement(productRefinementName, paramName, paramValue));
    }

    /**
     * Returns the live list, so callers can change or clear it.
     */
    public ArrayList<PickedRefinement> getPickedRefinements() {
        return pickedRefinements;
    }
}
