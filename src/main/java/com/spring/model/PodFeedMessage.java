/*
 * A feed pod holding one message string, read through its getter.
 */
package com.spring.model;

public class PodFeedMessage extends Pod {
    private String message;

    public String getMessage() {
        return message;
    }
}
