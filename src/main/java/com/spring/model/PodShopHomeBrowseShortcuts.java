/*
 * Holds three shortcut slots, left, middle and right, each made of the same four fields: an
 * attributed label, an image path, an image name and a link. The slots are independent, so setting
 * one slot's values never touches another's. Accessors are named after the fields with
 * underscores, such as getLeft_link, and store and return values as given.
 */
package com.spring.model;

public class PodShopHomeBrowseShortcuts extends Pod {
	/**
	 * Left slot. Its image name and image path are separate fields, so either, both or neither may
	 * be set.
	 */
	private AttributedString left_attributed_label;
	private ImgixPath left_image_imgix_data;
	private String left_image_name;
	private Link left_link;
	
	/**
	 * Middle slot, shaped like the left one; any of its fields left unset reads as null.
	 */
	private AttributedString middle_attributed_label;
	private ImgixPath middle_image_imgix_data;
	private String middle_image_name;
	private Link middle_link;
	
	/**
	 * Right slot, the third copy of the same four-field group.
	 */
	private AttributedString right_attributed_label;
	private ImgixPath right_image_imgix_data;
	private String right_image_name;
	private Link right_link;
	
	/**
	 * The getters and setters below follow slot order: left, then middle, then right. Within each
	 * slot the order is label, image path, image name, link.
	 */
	public AttributedString getLeft_attributed_label() {
		return left_attributed_label;
	}
	public void setLeft_attributed_label(AttributedString left_attributed_label) {
		this.left_attributed_label = left_attributed_label;
	}
	public ImgixPath getLeft_image_imgix_data() {
		return left_image_imgix_data;
	}
	public void setLeft_image_imgix_data(ImgixPath left_image_imgix_data) {
		this.left_image_imgix_data = left_image_imgix_data;
	}
	public String getLeft_image_name() {
		return left_image_name;
	}
	public void setLeft_image_name(String left_image_name) {
		this.left_image_name = left_image_name;
	}
	public Link getLeft_link() {
		return left_link;
	}
	public void setLeft_link(Link left_link) {
		this.left_link = left_link;
	}
	public AttributedString getMiddle_attributed_label() {
		return middle_attributed_label;
	}
	public void setMiddle_attributed_label(AttributedString middle_attributed_label) {
		this.middle_attributed_label = middle_attributed_label;
	}
	public ImgixPath getMiddle_image_imgix_data() {
		return middle_image_imgix_data;
	}
	public void setMiddle_image_imgix_data(ImgixPath middle_image_imgix_data) {
		this.middle_image_imgix_data = middle_image_imgix_data;
	}
	public String getMiddle_image_name() {
		return middle_image_name;
	}
	public void setMiddle_image_name(String middle_image_name) {
		this.middle_image_name = middle_image_name;
	}
	public Link getMiddle_link() {
		return middle_link;
	}
	public void setMiddle_link(Link middle_link) {
		this.middle_link = middle_link;
	}
	public AttributedString getRight_attributed_label() {
		return right_attributed_label;
	}
	public void setRight_attributed_label(AttributedString right_attributed_label) {
		this.right_attributed_label = right_attributed_label;
	}
	public ImgixPath getRight_image_imgix_data() {
		return right_image_imgix_data;
	}
	public void setRight_image_imgix_data(ImgixPath right_image_imgix_data) {
		this.right_image_imgix_data = right_image_imgix_data;
	}
	public String getRight_image_name() {
		return right_image_name;
	}
	public void setRight_image_name(String right_image_name) {
		this.right_image_name = right_image_name;
	}
	public Link getRight_link() {
		return right_link;
	}
	public void setRight_link(Link right_link) {
		this.right_link = right_link;
	}
	
}
