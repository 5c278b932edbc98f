/*
 * Holds the label's text, its background ColorRGBA and a height, each with a getter and no setter.
 */
package com.spring.model;

/**
 * Plain text on a colored background.
 */
public class PodAnnouncementLabel extends Pod {
    private String text;
    private ColorRGBA color;
    private int height;

    public String getText() {
        return text;
    }

    public ColorRGBA getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
