package com.spring.model;

import java.util.List;
import java.util.Map;

/**
 * A bar of tabs; the section whose path and params equal active_path and active_params is
 * selected. style may hold "background_color": "white".
 */
public class PodTabBar extends Pod {
    private List<Section> sections;
    private Map<String, Object> style;
    private String active_path;
    private Map<String, Object> active_params;

    public List<Section> getSections() {
        return sections;
    }

    public Map<String, Object> getStyle() {
        return style;
    }

    public String getActivePath() {
        return active_path;
    }

    public Map<String, Object> getActiveParams() {
        return active_params;
    }
}
