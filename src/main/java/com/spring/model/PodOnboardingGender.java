package com.spring.model;

/**
 * A gender choice of onboarding. value is stored as the "interested-in" setting and is one of the
 * GENDER_TYPE values; text is the button label.
 */
public class PodOnboardingGender extends Pod {
    public static final String GENDER_TYPE_MEN = "men";
    public static final String GENDER_TYPE_WOMEN = "women";
    public static final String GENDER_TYPE_BOTH = "both";

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
