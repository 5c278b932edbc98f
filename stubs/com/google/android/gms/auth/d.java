// Stands in for UserRecoverableAuthException: carries the intent that asks the user for consent.
package com.google.android.gms.auth;

import android.content.Intent;

public class d extends a_2 {

    /** The consent intent. */
    public final Intent a;

    public d(String message, Intent intent) {
        super(message);
        this.a = intent;
    }
}
