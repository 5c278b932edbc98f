/*
 * The signed-in user as parsed from a response, exposed through getters only; with no setters, its
 * values change only through a newly parsed instance.
 */
package com.spring.model;

import java.util.List;

/**
 * The signed-in user. follow_list holds the ids of the followed brands.
 */
public class User extends ModelType {
    private String id;
    private String email;
    private String full_name;
    private String avatar_url;
    /**
     * Boxed Integer ids that stay null unless set by parsing.
     */
    private List<Integer> follow_list;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return full_name;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public List<Integer> getFollowList() {
        return follow_list;
    }
}
