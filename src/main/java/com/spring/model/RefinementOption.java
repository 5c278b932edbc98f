/*
 * One option inside a refinement. It holds an id, a plain name and an attributed name, a display
 * name for the refine bar, a map of parameters and an optional list of sub-options that forms a
 * tree. A parent link can be set for walking back up the tree.
 */
package com.spring.model;

import java.util.List;
import java.util.Map;

/**
 * The class that holds the data for each option in a refinement.
 */
public class RefinementOption {
    private AttributedString attributed_name;
    private String id;
    private String name;
    /**
     * Values are typed Object, so callers must cast each entry by key.
     */
    private Map<String, Object> param_dictionary;
    private String refine_bar_display_name;
    private List<RefinementOption> sub_options;
    /**
     * Nothing here fills in this link; callers must set it through setParent. Being transient
     * keeps it out of Java serialization, and out of libraries such as Gson that skip transient
     * fields, which also avoids a loop back through sub_options.
     */
    private transient RefinementOption parent; // transient means don't serialize

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AttributedString getAttributedName() {
        return attributed_name;
    }

    public void setAttributedName(AttributedString attributed_name) {
        this.attributed_name = attributed_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> getParamDictionary() {
        return param_dictionary;
    }

    public void setParamDictionary(Map<String, Object> param_dictionary) {
        this.param_dictionary = param_dictionary;
    }

    public String getRefineBarDisplayName() {
        return refine_bar_display_name;
    }

    public void setRefineBarDisplayName(String refine_bar_display_name) {
        this.refine_bar_display_name = refine_bar_display_name;
    }

    public List<RefinementOption> getSubOptions() {
        return sub_options;
    }

    public void setSubOptions(List<RefinementOption> sub_options) {
        this.sub_options = sub_options;
    }

    public RefinementOption getParent() {
        return parent;
    }

    public void setParent(RefinementOption parent) {
        this.parent = parent;
    }

    /**
     * False for both a null list and an empty one, true once it holds at least one option;
     * ProductRefinement runs the same test on getSubOptions before it recurses.
     */
    public boolean hasChildren() {
        return sub_options != null && sub_options.size() > 0;
    }
}
