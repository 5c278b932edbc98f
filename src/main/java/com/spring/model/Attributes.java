/*
 * Mutable holder of layout and styling settings: alignment, background, font size and weight,
 * three ColorRGBA colors, a height and four paddings. It has no logic, and each getter returns
 * exactly what its setter stored. Unset fields stay at Java defaults, which are null for objects
 * and 0 for ints.
 */
package com.spring.model;

public class Attributes {
    private String alignment;
    /**
     * background is a plain string kept apart from background_color; setting one leaves the other
     * untouched, so code that reads only one of them sees nothing of the other.
     */
    private String background;
    private ColorRGBA background_color;
    /**
     * The four paddings are independent ints with no range check; negative values are stored as
     * given, and an unset side reads as 0.
     */
    private int bottom_padding;
    /**
     * font_size defaults to 0 when never set, and an unset value cannot be told apart from an
     * explicit 0.
     */
    private int font_size;
    private String font_weight;
    private ColorRGBA foreground_color;
    private int height;
    private int left_padding;
    private int right_padding;
    private int top_padding;
    private ColorRGBA underline_color;

    public String getAlignment() {
        return this.alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getBackground() {
        return this.background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getFontSize() {
        return this.font_size;
    }

    public void setFontSize(int fontSize) {
        this.font_size = fontSize;
    }

    public String getFontWeight() {
        return this.font_weight;
    }

    public void setFontWeight(String fontWeight) {
        this.font_weight = fontWeight;
    }

    public ColorRGBA getBackgroundColor() {
        return this.background_color;
    }

    public void setBackgroundColor(ColorRGBA color) {
        this.background_color = color;
    }

    public ColorRGBA getForegroundColor() {
        return this.foreground_color;
    }

    public void setForegroundColor(ColorRGBA color) {
        this.foreground_color = color;
    }

    public ColorRGBA getUnderlineColor() {
        return this.underline_color;
    }

    public void setUnderlineColor(ColorRGBA color) {
        this.underline_color = color;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeftPadding() {
        return this.left_padding;
    }

    public void setLeftPadding(int leftPadding) {
        this.left_padding = leftPadding;
    }

    public int getRightPadding() {
        return this.right_padding;
    }

    public void setRightPadding(int rightPadding) {
        this.right_padding = rightPadding;
    }

    public int getTopPadding() {
        return this.top_padding;
    }

    public void setTopPadding(int topPadding) {
        this.top_padding = topPadding;
    }

    public int getBottomPadding() {
        return this.bottom_padding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottom_padding = bottomPadding;
    }
}
