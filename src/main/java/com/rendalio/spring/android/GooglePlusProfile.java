/*
 * Gson model of a Google+ profile, mapped from the JSON keys in the annotations. Absent keys leave
 * the string fields null.
 */
package com.rendalio.spring.android;

import com.google.gson.annotations.SerializedName;

public class GooglePlusProfile {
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

    @SerializedName("image")
    String image;

    @SerializedName("birthday")
    String birthday;
}
