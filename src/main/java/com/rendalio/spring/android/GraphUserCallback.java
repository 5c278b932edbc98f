/*
 * Facebook SDK callback for the user request started by SessionStatusCallback. A returned user is
 * passed to ActivityFacebookConnect.onUserLoaded, while a null user just finishes the connect
 * activity.
 */
package com.rendalio.spring.android;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class GraphUserCallback implements Request.GraphUserCallback {
    final SessionStatusCallback statusCallback;

    GraphUserCallback(SessionStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public final void onCompleted(GraphUser userInfo, Response response) {
        // If the response is successful
        if (userInfo != null) {
            ActivityFacebookConnect.onUserLoaded(statusCallback.connect, userInfo);
        } else {
            statusCallback.connect.finish();
        }
    }
}
