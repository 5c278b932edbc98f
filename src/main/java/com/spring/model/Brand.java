package com.spring.model;

/**
 * A brand as shown in brand rows: id, name and avatar.
 */
public class Brand {
    private int id;
    private String name;
    private String avatar_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }
}
