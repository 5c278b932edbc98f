/*
 * A feed pod holding one title string, read through its getter.
 */
package com.spring.model;

public class PodFeedTitle extends Pod {
    private String title;

    public String getTitle() {
        return title;
    }
}
