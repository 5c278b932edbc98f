// Stands in for a Plus person's image (the type a_2.i() returns).
package com.google.android.gms.plus.a.a;

public interface c {
}
