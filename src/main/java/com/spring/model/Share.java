/*
 * Holds share texts or links as plain strings: email, Facebook, Pinterest, a general text and
 * Twitter. Each is a ModelType with plain accessors, and nothing here builds or checks the values.
 */
package com.spring.model;

public class Share extends ModelType {
    private String email;
    private String fb;
    private String pinterest;
    private String text;
    private String tw;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFb() {
        return fb;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getPinterest() {
        return pinterest;
    }

    public void setPinterest(String pinterest) {
        this.pinterest = pinterest;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTw() {
        return tw;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }
}
