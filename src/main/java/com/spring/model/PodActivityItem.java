package com.spring.model;

/**
 * One entry of the activity list. time_ago_sec is the age in seconds; link is the path it opens.
 */
public class PodActivityItem extends Pod {
    private String photo_url;
    private String title;
    private String text;
    private int time_ago_sec;
    private String link;

    public String getPhotoUrl() {
        return photo_url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getTimeAgoSec() {
        return time_ago_sec;
    }

    public String getLink() {
        return link;
    }
}
