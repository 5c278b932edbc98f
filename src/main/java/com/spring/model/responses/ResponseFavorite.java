/*
 * Response wrapper carrying one PodProduct in its data field, null until set.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;
import com.spring.model.PodProduct;

public class ResponseFavorite extends ModelType {

    private PodProduct data;

    public PodProduct getData() {
        return data;
    }

    public void setData(PodProduct data) {
        this.data = data;
    }
}
