// Stands in for the Wallet Address: street lines c, d, e; city g; state h; postal code i.
package com.google.android.gms.wallet;

public final class Address {

    public String c;
    public String d;
    public String e;
    public String g;
    public String h;
    public String i;
}
