// Stands in for the Facebook SDK Session: opening signs in the device's Facebook account (setDeviceAccount) with a local token.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static String accountEmail = "test.user@example.com";
    private static String accountName = "Test User";
    private static Session active;

    final String email;
    final String name;
    private String accessToken;
    private SessionState state;

    private Session(String email, String name) {
        this.email = email;
        this.name = name;
    }

    /** Sets the Facebook account signed in on this device; a null email means none, so logins fail. */
    public static synchronized void setDeviceAccount(String email, String name) {
        accountEmail = email;
        accountName = name;
    }

    public static synchronized Session getActiveSession() {
        return active;
    }

    /**
     * Opens a session for the device account and makes it the active one; the state (OPENED, or
     * CLOSED_LOGIN_FAILED without an account) reaches the callback on the main thread.
     */
    public static synchronized Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
        final Session session = new Session(accountEmail, accountName);
        final Exception error;
        if (accountEmail != null) {
            String seed = activity.getPackageName() + "|" + accountEmail.toLowerCase();
            session.accessToken = "fb-local-" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
            session.state = SessionState.OPENED;
            active = session;
            error = null;
        } else {
            session.state = SessionState.CLOSED_LOGIN_FAILED;
            error = new Exception("No Facebook account on this device");
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.call(session, session.state, error);
                }
            });
        }
        return session;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public synchronized void closeAndClearTokenInformation() {
        accessToken = null;
        state = SessionState.CLOSED;
    }
}
