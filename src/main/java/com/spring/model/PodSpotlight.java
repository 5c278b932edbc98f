/*
 * A spotlight pod whose values come either from parsing or from its setters, with cells appended
 * one at a time through addCell into a list that is created on first use.
 */
package com.spring.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of image cells, each opening its link.
 */
public class PodSpotlight extends Pod {
    private boolean overlap_page_control;
    private String spotlight_type;
    /**
     * Null until the first addCell call or a parsed cells array, so getCells returns null for a
     * spotlight with no cells and callers must check before iterating.
     */
    private List<Cell> cells;

    public boolean getOverlapPageControl() {
        return overlap_page_control;
    }

    public void setOverlapPageControl(boolean overlap_page_control) {
        this.overlap_page_control = overlap_page_control;
    }

    public String getSpotlightType() {
        return spotlight_type;
    }

    public void setSpotlightType(String spotlight_type) {
        this.spotlight_type = spotlight_type;
    }

    public List<Cell> getCells() {
        return cells;
    }

    /**
     * Creates the list on the first call, then appends in call order; the same cell added twice
     * appears twice, and a null cell is stored as given.
     */
    public void addCell(Cell cell) {
        if (cells == null) {
            cells = new ArrayList<>();
        }
        cells.add(cell);
    }

    /**
     * image_name names a drawable. width and height are unscaled; a width of -1 is passed as it is.
     */
    public static class Cell {
        private String image_name;
        private int width;
        private int height;
        private Link link;

        public String getImageName() {
            return image_name;
        }

        public void setImageName(String image_name) {
            this.image_name = image_name;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public Link getLink() {
            return link;
        }

        public void setLink(Link link) {
            this.link = link;
        }
    }
}
