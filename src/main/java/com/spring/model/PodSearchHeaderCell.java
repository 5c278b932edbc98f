/*
 * Holds a search header cell's attributed label, an int height and a show-clear-recent flag, each
 * with a plain getter and setter.
 */
package com.spring.model;

public class PodSearchHeaderCell extends Pod{

	private AttributedString attributed_label;
	/**
	 * Height defaults to 0, and any int is accepted without a range check.
	 */
	private int height;
	private boolean show_clear_recent;
	
	public AttributedString getAttributedLabel() {
		return attributed_label;
	}
	public void setAttributedLabel(AttributedString attributed_label) {
		this.attributed_label = attributed_label;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public boolean getShowClearRecent() {
		return show_clear_recent;
	}
	public void setShowClearRecent(boolean show_clear_recent) {
		this.show_clear_recent = show_clear_recent;
	}
	
}
