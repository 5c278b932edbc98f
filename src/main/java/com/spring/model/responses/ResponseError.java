/*
 * Error reply holding three strings: a message, a human-readable message and an error value.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;

public class ResponseError extends ModelType {

    /**
     * Public, unlike the other two fields, so it can be read or written directly as well as
     * through its accessors.
     */
    public String message;
    /**
     * The field name is snake_case while its accessors say HumanMessage.
     */
    private String human_message;
    private String error;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHumanMessage() {
        return human_message;
    }

    public void setHumanMessage(String human_message) {
        this.human_message = human_message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
