/*
 * A saved address pod, read-only: full name, two street lines, city, state, ZIP, phone and snippet
 * each have a getter and none a setter.
 */
package com.spring.model;

/**
 * A shipping address. snippet is the address on one line.
 */
public class PodAddress extends Pod {
    /**
     * id identifies the stored address; like every field here it keeps the value it was built
     * with.
     */
    private int id;
    private String full_name;
    /**
     * The two street lines stay separate fields here.
     */
    private String address_line1;
    private String address_line2;
    private String city;
    private String state;
    private String zip;
    private String phone_number;
    private String snippet;

    public int getId() {
        return id;
    }

    public String getFullName() {
        return full_name;
    }

    public String getAddressLine1() {
        return address_line1;
    }

    public String getAddressLine2() {
        return address_line2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public String getSnippet() {
        return snippet;
    }
}
