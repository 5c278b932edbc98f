package com.spring.model;

/**
 * A color: red, green and blue from 0 to 255, alpha as a 0-1 fraction.
 */
public class ColorRGBA {
    private int red;
    private int green;
    private int blue;
    private float alpha;

    public ColorRGBA() {
    }

    public ColorRGBA(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }
}
