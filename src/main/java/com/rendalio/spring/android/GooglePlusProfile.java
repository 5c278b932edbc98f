package com.rendalio.spring.android;

import com.google.a.a.c;

/**
 * Same keys as FacebookProfile, except that image replaces timezone, locale, verified and
 * updated_time.
 */
public class GooglePlusProfile {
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

    @c(a = "image")
    String image;

    @c(a = "birthday")
    String birthday;
}
