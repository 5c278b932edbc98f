package com.rendalio.spring.android.share;

/**
 * Mutable holder of contact and address fields plus an enabled flag.
 */
public final class ConfigData {
	public String phone;
	public String name;
	public String city;
	public String zipCode;
	public String address;
	public String email;
	public boolean enabled;
}
