/*
 * Order reply pairing a confirmation message string with an Order; both stay null until set.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;
import com.spring.model.Order;

public class ResponseOrder extends ModelType {

    /**
     * The field name is snake_case while its accessors say ConfirmationMsg.
     */
    private String confirmation_msg;
    private Order order;

    public String getConfirmationMsg() {
        return confirmation_msg;
    }

    public void setConfirmationMsg(String confirmation_msg) {
        this.confirmation_msg = confirmation_msg;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
