/*
 * Response wrapper whose data field carries a list of BrowseItem, null until setData is called.
 */
package com.spring.model.responses;

import com.spring.model.BrowseItem;
import com.spring.model.ModelType;

import java.util.List;

public class ResponseBrowse extends ModelType{

    private List<BrowseItem> data;

    public List<BrowseItem> getData() {
        return data;
    }

    public void setData(List<BrowseItem> data) {
        this.data = data;
    }
}
