/*
 * Login reply bundling an integer status, an AuthData and a BuyerUser held as me. Each field is
 * set and read on its own, and the object fields stay null until set.
 */
package com.spring.model.responses;

import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.ModelType;

public class ResponseLogin extends ModelType {

    /**
     * Defaults to 0 when never set.
     */
    private int status;
    /**
     * The field name is snake_case while its accessors say AuthData.
     */
    private AuthData auth_data;
    private BuyerUser me;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AuthData getAuthData() {
        return auth_data;
    }

    public void setAuthData(AuthData auth_data) {
        this.auth_data = auth_data;
    }

    public BuyerUser getMe() {
        return me;
    }

    public void setMe(BuyerUser me) {
        this.me = me;
    }
}
