/*
 * Lets a type report how many columns to use for each of four screen size classes.
 */
package com.spring.model.interfaces;

public interface MultiplePodsPerRow {
    int getNumColumnsForScreenLayoutSize(ScreenLayoutSize screenLayoutSize);

    enum ScreenLayoutSize {
        Small, Normal, Large, XLarge
    }
}
