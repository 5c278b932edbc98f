/*
 * Adds a height, an indent and a background color to the base pod for a divider. The two sizes are
 * ints that read 0 until set, and the color is null until set.
 */
package com.spring.model;

public class PodDivider extends Pod {

    private int height;
    private int indent;
    private ColorRGBA background_color;

    public int getIndent() {
        return indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }


    public ColorRGBA getBackgroundColor() {
        return background_color;
    }

    public void setBackgroundColor(ColorRGBA background_color) {
        this.background_color = background_color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int heights) {
        this.height = heights;
    }
}
