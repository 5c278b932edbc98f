/*
 * Declares seven abstract accessors: four return String, one returns int, and the others return
 * b_2 and c.
 */
package com.google.android.gms.plus.a.a;

public interface a_2 {

    public abstract String d();

    public abstract String e();

    public abstract int f();

    public abstract String g();

    public abstract b_2 h();

    public abstract c i();

    public abstract String j();
}
