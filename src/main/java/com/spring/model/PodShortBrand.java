/*
 * Holds a Brand, a justification string, a follow-on-click flag and an attributed subtitle.
 */
package com.spring.model;

public class PodShortBrand extends Pod
{

	private Brand brand;

	private String justification;

	private boolean follow_on_click;

    /**
     * No method in this class assigns subtitle, so getSubtitle returns null unless the field is
     * filled by means other than these methods.
     */
    private AttributedString subtitle;

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public String getJustification() {
		return justification;
	}

	public void setJustification(String justification) {
		this.justification = justification;
	}

	public boolean isFollowOnClick() {
		return follow_on_click;
	}

	public void setFollowOnClick(boolean follow_on_click) {
		this.follow_on_click = follow_on_click;
	}

	// it's read-only, so get method only
	public AttributedString getSubtitle() {
		return subtitle;
	}

}
