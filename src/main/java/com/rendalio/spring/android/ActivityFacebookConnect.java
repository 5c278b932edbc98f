package com.rendalio.spring.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Connects the device's Facebook account for SplashFragment (request code 101). The open session's
 * profile comes back as RESULT_OK with KEY_FB_RESULT (the profile JSON), KEY_EMAIL, KEY_USERNAME
 * and KEY_NAME; the access token stays with the active session. A failed login finishes with
 * RESULT_CANCELED.
 */
public class ActivityFacebookConnect extends Activity {

    private final Session.StatusCallback statusCallback = new SessionStatusCallback(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session state reaches SessionStatusCallback, which loads the profile when it opens.
        Session.openActiveSession(this, true, statusCallback);
    }

    static void onUserLoaded(final ActivityFacebookConnect connect, final GraphUser user) {
        final Object email = user.getProperty("email");
        final Intent data = new Intent();
        data.putExtra("KEY_FB_RESULT", user.getInnerJSONObject().toString());
        data.putExtra("KEY_EMAIL", email != null ? email.toString() : null);
        data.putExtra("KEY_USERNAME", user.getUsername());
        data.putExtra("KEY_NAME", user.getName());
        connect.setResult(RESULT_OK, data);
        connect.finish();
    }
}
