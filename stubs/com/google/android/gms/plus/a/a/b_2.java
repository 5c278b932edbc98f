// Stands in for a Plus person's cover (the type a_2.h() returns).
package com.google.android.gms.plus.a.a;

public interface b_2 {
}
