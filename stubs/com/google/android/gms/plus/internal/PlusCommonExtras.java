// Stands in for Play services PlusCommonExtras: extra data sent with a Plus session (none here).
package com.google.android.gms.plus.internal;

public final class PlusCommonExtras {
}
