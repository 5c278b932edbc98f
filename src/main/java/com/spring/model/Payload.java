package com.spring.model;

/**
 * Extra data of a link action: the email fields for "email" and "support", the vendor id for
 * "newsletter" and "stores".
 */
public class Payload {
    private int id;
    private String to;
    private String email;
    private String subject;
    private String message;
    private String body;
    private String body_html;

    public int getId() {
        return id;
    }

    public String getTo() {
        return to;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public String getBodyHTML() {
        return body_html;
    }
}
