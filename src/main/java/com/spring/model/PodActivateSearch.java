package com.spring.model;

/**
 * Button that moves focus to the search box. width and height are unscaled, 0 when unset.
 */
public class PodActivateSearch extends Pod {
    private AttributedString attributed_label;
    private int width;
    private int height;

    public AttributedString getAttributedLabel() {
        return attributed_label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
