/*
 * Records one chosen refinement: the refinement name plus a parameter name and value. All three
 * are set in the constructor, and with no setters they never change afterward.
 */
package com.spring.model.extra;

public class PickedRefinement {

    public PickedRefinement(String productRefinementName, String paramName, String paramValue){
        this.productRefinementName = productRefinementName;
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    private String productRefinementName;
    private String paramName;
    private String paramValue;

    public String getProductRefinementName() {
        return productRefinementName;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }
}
