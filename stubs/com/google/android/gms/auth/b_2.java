// Stands in for GoogleAuthUtil: the device's signed-in Google account (set by setDeviceAccount) gets a locally derived token.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class b_2 {

    private static String accountEmail = "test.user@gmail.com";
    private static String accountName = "Test User";

    /** Sets the Google account signed in on this device; a null email means none. */
    public static synchronized void setDeviceAccount(String email, String displayName) {
        accountEmail = email;
        accountName = displayName;
    }

    /** The email of the device's Google account, or null. */
    public static synchronized String accountEmail() {
        return accountEmail;
    }

    /** The display name of the device's Google account. */
    public static synchronized String accountName() {
        return accountName;
    }

    /** getToken: a token for the device account, already authorized for every scope; other accounts fail. */
    public static synchronized String a(Context context, String email, String scope) throws IOException, d, a_2 {
        if (accountEmail == null || email == null || !accountEmail.equalsIgnoreCase(email)) {
            throw new a_2("BadUsername");
        }
        String seed = context.getPackageName() + "|" + accountEmail.toLowerCase() + "|" + scope;
        return "ya29.local-" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
    }
}
