/*
 * Adds a title and a subtitle, both AttributedString, to the base pod. Each is stored and returned
 * exactly as given and is null until set.
 */
package com.spring.model;

public class PodAbcMultiBrandHeader extends Pod {

    private AttributedString title;
    private AttributedString subtitle;

    public AttributedString getTitle() {
        return title;
    }

    public void setTitle(AttributedString title) {
        this.title = title;
    }

    public AttributedString getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(AttributedString subtitle) {
        this.subtitle = subtitle;
    }
}
