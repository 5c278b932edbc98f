package com.spring.model;

/**
 * A style tag offered in onboarding; the tag screen keys tags by text and sends their ids.
 */
public class PodOnboardingTag extends Pod {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
