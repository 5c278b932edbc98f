/*
 * Adds an active parameter map, an active path and a list of Section objects to the base pod.
 * These are the same three fields the brands order bar declares on its own, and neither class
 * extends the other, so a change to one set is not shared with the other.
 */
package com.spring.model;

import java.util.List;
import java.util.Map;

public class PodCategoryBar extends Pod {

    /**
     * Values are typed Object and need casting. The setter keeps the given map instance, so later
     * edits by the caller are visible here.
     */
    private Map<String, Object> active_params;
    private String active_path;
    private boolean collapsible;
    private List<Section> sections;

    public Map<String, Object> getActiveParams() {
        return active_params;
    }

    public void setActiveParams(Map<String, Object> active_params) {
        this.active_params = active_params;
    }

    public String getActivePath() {
        return active_path;
    }

    public void setActivePath(String active_path) {
        this.active_path = active_path;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }
}
