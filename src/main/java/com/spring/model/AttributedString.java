package com.spring.model;

import java.util.List;
import java.util.Map;

/**
 * Text with styled ranges. string is the text itself; each Attribute styles len characters from
 * start, with attribute_type naming the style and attribute_data holding its values.
 */
public class AttributedString {
    private String string;
    private List<Attribute> attributes;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * Numbers in attribute_data arrive from JSON as Doubles and nested objects as maps.
     */
    public static class Attribute {
        private int start;
        private int len;
        private String attribute_type;
        private Map<String, Object> attribute_data;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public String getAttributeType() {
            return attribute_type;
        }

        public void setAttributeType(String attribute_type) {
            this.attribute_type = attribute_type;
        }

        public Map<String, Object> getAttributeData() {
            return attribute_data;
        }

        public void setAttributeData(Map<String, Object> attribute_data) {
            this.attribute_data = attribute_data;
        }
    }
}
