package com.rendalio.spring.android;

import com.google.a.a.c;

/**
 * Facebook user profile. Each field is annotated with its snake_case key, for example firstName
 * with "first_name".
 */
public class FacebookProfile {
    @c(a = "id")
    String id;

    @c(a = "name")
    String name;

    @c(a = "first_name")
    String firstName;

    @c(a = "last_name")
    String lastName;

    @c(a = "link")
    String link;

    @c(a = "gender")
    String gender;

    @c(a = "email")
    String email;

    @c(a = "timezone")
    int timezone;

    @c(a = "locale")
    String locale;

    @c(a = "verified")
    boolean verified;

    @c(a = "updated_time")
    String updatedTime;

    @c(a = "birthday")
    String birthday;
}
