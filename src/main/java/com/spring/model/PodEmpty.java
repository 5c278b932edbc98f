package com.spring.model;

/**
 * A spacer row; height is unscaled and 0 or less takes no space.
 */
public class PodEmpty extends Pod {
    private int height;

    public int getHeight() {
        return height;
    }
}
