package com.spring.model;

/**
 * Login credentials; the session counts as signed in while the token is non-empty.
 */
public class AuthData extends ModelType {
    private String authentication_token;

    public String getAuthenticationToken() {
        return authentication_token;
    }
}
