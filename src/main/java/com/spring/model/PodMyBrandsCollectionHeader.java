/*
 * Holds a padding value and a list of cells typed as Pod, so any pod subtype can be a cell. The
 * list is stored by reference, not copied.
 */
package com.spring.model;

import java.util.List;

public class PodMyBrandsCollectionHeader extends Pod {
    private List<Pod> cells;
    private int padding;

    public List<Pod> getCells() {
        return cells;
    }

    public void setCells(List<Pod> cells) {
        this.cells = cells;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
