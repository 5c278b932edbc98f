/*
 * A placeholder pod whose constructor fixes its type to "unsupported", while originalType holds
 * whatever other type name the caller records.
 */
package com.spring.model;

public class PodUnsupported extends Pod {

    public PodUnsupported() {
        setType("unsupported");
    }

    private String originalType;

    public String getOriginalType() {
        return originalType;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }
}
