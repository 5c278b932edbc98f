/*
 * Facebook session status callback for ActivityFacebookConnect. An open session triggers an
 * asynchronous request for the current user, handled by GraphUserCallback, and a failed login
 * finishes the activity. Other states, such as opening, are ignored.
 */
package com.rendalio.spring.android;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
    final ActivityFacebookConnect connect;

    SessionStatusCallback(ActivityFacebookConnect connect) {
        this.connect = connect;
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        // If the session is open, make an API call to get user data
        if (session.isOpened()) {
            final Request request = Request.newMeRequest(
                    session,
                    new GraphUserCallback(this));

            request.executeAsync();
        } else if (state == SessionState.CLOSED_LOGIN_FAILED) {
            connect.finish();
        }
    }
}
