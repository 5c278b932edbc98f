/*
 * Response wrapper carrying a single BuyerUser in its data field, null until set.
 */
package com.spring.model.responses;

import com.spring.model.BuyerUser;
import com.spring.model.ModelType;

public class ResponseBuyerUser extends ModelType {

    private BuyerUser data;

    public BuyerUser getData() {
        return data;
    }

    public void setData(BuyerUser data) {
        this.data = data;
    }
}
