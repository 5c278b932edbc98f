package com.spring.model;

/**
 * One store of a brand: its name, street address and how far it is from the position the list
 * was asked for.
 */
public class PodStoreCell extends Pod {
    private String name;
    private String address;
    private String distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
