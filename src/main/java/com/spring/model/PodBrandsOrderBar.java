/*
 * Adds the state of an ordering bar to the base pod: a map of active parameters, an active path
 * string and a list of Section objects.
 */
package com.spring.model;

import java.util.List;
import java.util.Map;

public class PodBrandsOrderBar extends Pod {

    /**
     * Map values are typed Object, so readers must cast each entry. The setter keeps the caller's
     * map instance, so later edits to that map show up here.
     */
    private Map<String, Object> active_params;
    private String active_path;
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
