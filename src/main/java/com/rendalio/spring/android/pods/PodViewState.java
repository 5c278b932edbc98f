package com.rendalio.spring.android.pods;

/**
 * Per-pod view flags and offsets; every field starts at false or 0.
 */
public final class PodViewState {
    public boolean expanded = false;
    public boolean selected = false;
    boolean attached = false;
    int offsetX = 0;
    int offsetY = 0;
    public int priority = 0;
    /** Size of one item of a horizontal list row (product cells), set by the row's binder. */
    public int itemWidth = 0;
    public int itemHeight = 0;
    /** Size of a horizontal list's header cell. */
    public int width = 0;
    public int height = 0;
    public int maxImageHeight = 0;
    public boolean showBrandName = false;
    /** Rows show their edit controls (e.g. a card's delete button). */
    public boolean editable = false;
}
