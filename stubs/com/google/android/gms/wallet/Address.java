// Stands in for the Wallet Address: name, street lines c, d, e; city g; state h; postal code i; country code and phone number.
package com.google.android.gms.wallet;

public final class Address {

    public String name;
    public String c;
    public String d;
    public String e;
    public String g;
    public String h;
    public String i;
    public String countryCode;
    public String phoneNumber;
}
