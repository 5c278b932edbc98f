package com.rendalio.spring.android.share;

/**
 * What AddressValidator read from an address form: the trimmed field values, and whether all of
 * them passed.
 */
public final class AddressValidation {
	public boolean valid;
	public String fullName;
	public String street;
	public String city;
	public String state;
	public String zip;
	public String phone;
}
