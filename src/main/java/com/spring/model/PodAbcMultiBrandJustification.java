/*
 * Adds one AttributedString text field to the base pod; it is null until set.
 */
package com.spring.model;

public class PodAbcMultiBrandJustification extends Pod {

    private AttributedString text;

    public AttributedString getText() {
        return text;
    }

    public void setText(AttributedString text) {
        this.text = text;
    }
}
