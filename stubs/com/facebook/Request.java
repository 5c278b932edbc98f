// Stands in for the Facebook SDK Request: the "me" request answers with the session's account profile, no network.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /** Answers on the main thread: the profile while the session is open, otherwise null and an error. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session != null && session.isOpened()) {
                    callback.onCompleted(new GraphUser(session.email, session.name), new Response());
                } else {
                    callback.onCompleted(null, new Response());
                }
            }
        });
    }
}
