/*
 * Holds one shop-home brand pod: background and logo image paths, a color, a darken opacity, a
 * link, a vendor id and editorial text. Its accessors keep the underscore field names, such as
 * getDarken_opacity, and do no checking.
 */
package com.spring.model;

public class PodShopHomeBrand extends Pod {
	
	private ImgixPath background_imgix;
	private ColorRGBA color;
	/**
	 * A float stored as given with no range enforced, so a value outside 0 to 1 passes through
	 * unchanged. It defaults to 0.
	 */
	private float darken_opacity;
	private Link link;
	private ImgixPath logo_imgix;
	private int vendor_id;
	private AttributedString editorial_text;

	public ImgixPath getBackground_imgix() {
		return background_imgix;
	}
	public void setBackground_imgix(ImgixPath background_imgix) {
		this.background_imgix = background_imgix;
	}
	public ColorRGBA getColor() {
		return color;
	}
	public void setColor(ColorRGBA color) {
		this.color = color;
	}
	public float getDarken_opacity() {
		return darken_opacity;
	}
	public void setDarken_opacity(float darken_opacity) {
		this.darken_opacity = darken_opacity;
	}
	public Link getLink() {
		return link;
	}
	public void setLink(Link link) {
		this.link = link;
	}
	public ImgixPath getLogo_imgix() {
		return logo_imgix;
	}
	public void setLogo_imgix(ImgixPath logo_imgix) {
		this.logo_imgix = logo_imgix;
	}
	public int getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(int vendor_id) {
		this.vendor_id = vendor_id;
	}
	public AttributedString getEditorial_text() {
		return editorial_text;
	}
	public void setEditorial_text(AttributedString editorial_text) {
		this.editorial_text = editorial_text;
	}
	
}
