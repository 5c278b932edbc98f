/*
 * Bundles what a product refinement overlay needs: a list of filter refinements, one sort
 * refinement and a reloading placeholder response. All three are stored and returned as given,
 * with no defaults.
 */
package com.spring.model;

import java.util.List;

/**
 * The class that holds data for populating a product
 * refinement overlay.
 */
public class ProductRefinementConfig {
    /**
     * The filters list and sort_refinement are separate, so a sort refinement is not expected in
     * this list by anything here.
     */
    private List<ProductRefinement> product_filters;
    private ProductRefinement sort_refinement;
    private ReloadingPlaceholderResponse reloading_placeholder_response;
    public List<ProductRefinement> getProductFilters() {
        return product_filters;
    }

    public void setProductFilters(List<ProductRefinement> product_filters) {
        this.product_filters = product_filters;
    }

    public ProductRefinement getSortRefinement() {
        return sort_refinement;
    }

    public void setSortRefinement(ProductRefinement sort_refinement) {
        this.sort_refinement = sort_refinement;
    }

    public ReloadingPlaceholderResponse getReloadingPlaceholderResponse() {
        return reloading_placeholder_response;
    }

    /**
     * The setter is spelled with a capital H in PlaceHolder while the getter is not, so reflection
     * or callers that pair them by name must use these exact spellings.
     */
    public void setReloadingPlaceHolderResponse(ReloadingPlaceholderResponse reloading_placeholder_response) {
        this.reloading_placeholder_response = reloading_placeholder_response;
    }

}
