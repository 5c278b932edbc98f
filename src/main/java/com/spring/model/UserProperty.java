/*
 * Pairs a property key with a string value. The constants name the known keys and some of their
 * values, such as yes, no and onboarding done. Both fields are set through the two-argument
 * constructor or the setters, and stay null after the no-argument constructor.
 */
package com.spring.model;

public class UserProperty extends ModelType{

    public static final String PROPERTY_KEY_ONBOARDING_STATUS = "onboarding-status";
    public static final String PROPERTY_KEY_ONBOARDING_STYLE = "onboarding-style";

    public static final String PROPERTY_KEY_SHOW_FREE_SHIPPING = "show-free-shipping";

    /**
     * Values are strings, so a yes or no flag is compared as text, not as a boolean.
     */
    public static final String PROPERTY_VALUE_NO = "no";

    public static final String PROPERTY_VALUE_YES = "yes";

    public static final String PROPERTY_VALUE_ONBOARDING_STATUS_DONE = "onboarding-status-done";

    public static final String PROPERTY_KEY_BIRTHDAY = "birthday";
    public static final String PROPERTY_KEY_INTERESTED_IN = "interested-in";
    public static final String PROPERTY_KEY_PROMPTS_ASKS_FOR_NOTIFICATION_WITHOUT_VIEW_CONTROLLER = "prompts-asks-for-notifications-without-view-controller";

    public static final String PROPERTY_KEY_ANNOUNCEMENTS_IN_FEED = "announcements-in-feed";


    private String key;
    private String value;
    public UserProperty(){

    }

    /**
     * Assigns through the setters rather than writing the fields directly.
     */
    public UserProperty (String key, String value){
        this.setKey(key);
        this.setValue(value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
