package com.spring.model;

import java.util.Map;

/**
 * One tab of a tab or category bar. path and params identify the tab; link is what it opens.
 */
public class Section {
    private String primary_text;
    private String path;
    private Map<String, Object> params;
    private Link link;

    public String getPrimaryText() {
        return primary_text;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Link getLink() {
        return link;
    }
}
