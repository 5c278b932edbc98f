/*
 * Reply with one boolean flag, which is false until setOK is called.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;

public class ResponseOK extends ModelType {

    private boolean OK;

    public boolean getOK() {
        return OK;
    }

    public void setOK(boolean OK) {
        this.OK = OK;
    }
}
