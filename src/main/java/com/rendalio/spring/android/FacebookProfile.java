/*
 * Gson model of a Facebook user profile; each field is filled from the JSON key named in its
 * annotation. Missing keys leave the defaults: null for strings, 0 for timezone and false for
 * verified.
 */
package com.rendalio.spring.android;

import com.google.gson.annotations.SerializedName;

public class FacebookProfile {
    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("link")
    String link;

    @SerializedName("gender")
    String gender;

    @SerializedName("email")
    String email;

    @SerializedName("timezone")
    int timezone;

    @SerializedName("locale")
    String locale;

    @SerializedName("verified")
    boolean verified;

    @SerializedName("updated_time")
    String updatedTime;

    @SerializedName("birthday")
    String birthday;
}
