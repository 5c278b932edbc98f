/*
 * Response wrapper carrying a list of Pod in its data field, null until setData is called.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;
import com.spring.model.Pod;

import java.util.List;

public class ResponseVendorProducts extends ModelType {

    private List<Pod> data;

    public List<Pod> getData() {
        return data;
    }

    public void setData(List<Pod> data) {
        this.data = data;
    }
}
