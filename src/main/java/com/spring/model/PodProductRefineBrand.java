/*
 * Holds a brand vendor for a refine pod, a follow-on-click flag read through isFollowOnClick, and
 * an event string kept exactly as given.
 */
package com.spring.model;

public class PodProductRefineBrand extends Pod
{
    private Vendor brand;

    /**
     * Defaults to false until setFollowOnClick is called.
     */
    private boolean follow_on_click;

    private String ts_event;



    public Vendor getBrand() {
        return brand;
    }

    public void setBrand(Vendor brand) {
        this.brand = brand;
    }

    public boolean isFollowOnClick() {
        return follow_on_click;
    }

    public void setFollowOnClick(boolean follow_on_click) {
        this.follow_on_click = follow_on_click;
    }

    public String getTsEvent() {
        return ts_event;
    }

    public void setTsEvent(String ts_event) {
        this.ts_event = ts_event;
    }
}
