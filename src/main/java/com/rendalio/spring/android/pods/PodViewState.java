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
}
