/*
 * A pod that holds three social profile URLs as plain strings, one each for Facebook, Twitter and
 * Instagram. Each starts null, and none is checked or formatted here, so a missing link stays
 * null.
 */
package com.spring.model;

public class PodVendorSocial extends Pod {
    private String facebook_url;
    private String instagram_url;
    private String twitter_url;

    public String getFacebookUrl() {
        return facebook_url;
    }

    public void setFacebookUrl(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getTwitterUrl() {
        return twitter_url;
    }

    public void setTwitterUrl(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public String getInstagramUrl() {
        return instagram_url;
    }

    public void setInstagramUrl(String instagram_url) {
        this.instagram_url = instagram_url;
    }
}
