// Stands in for GooglePlayServicesUtil: this device reports Play services as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class e {

    /** isGooglePlayServicesAvailable: 0 (success). */
    public static int a(Context context) {
        return 0;
    }

    /** isUserRecoverableError: service missing (1), update required (2), disabled (3), invalid (9). */
    public static boolean b(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /** getErrorDialog. */
    public static Dialog a(int errorCode, Activity activity) {
        return a(errorCode, activity, 0, null);
    }

    /** getErrorDialog with a request code and a cancel listener. */
    public static Dialog a(int errorCode, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is not available (" + errorCode + ")")
                .setPositiveButton(android.R.string.ok, null)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
