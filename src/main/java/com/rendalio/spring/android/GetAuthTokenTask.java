/*
 * Background task that fetches a Google OAuth token for the email passed as the first parameter,
 * asking for the Google+ login and email scopes. The result goes into
 * ActivityGooglePlusConnect.authToken. fetchingToken stays true from the start of doInBackground
 * until onPostExecute.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.auth.d;

import java.io.IOException;

public final class GetAuthTokenTask extends AsyncTask<String, Void, String> {
    final ActivityGooglePlusConnect connect;

    public GetAuthTokenTask(ActivityGooglePlusConnect connect) {
        super();

        this.connect = connect;
    }

    @Override
    protected final String doInBackground(String[] params) {
        String fetchedToken = null;

        connect.fetchingToken = true;

        String mEmail = params[0];

        try {
            fetchedToken = com.google.android.gms.auth.b_2.a(connect, mEmail,
                    "oauth2:https://www.googleapis.com/auth/plus.login email");
        } catch (IOException io) {
            // the token stays null
        } catch (d recoverableException) {
            // This is likely because the user hasn't yet authorized the required
            // Google account permissions.

            // D'oh, lets ask them for authorization...

            Intent intent = recoverableException.a != null ? new Intent(recoverableException.a) : null;
            // Request code 104 identifies this consent prompt when its result comes back to the
            // activity.
            connect.startActivityForResult(intent, 104);

            // Marker value telling onPostExecute that consent is still pending.
            fetchedToken = "REQUESTING_AUTHORIZATION";
        } catch (com.google.android.gms.auth.a_2 authException) {
            // the token stays null
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return fetchedToken;
    }

    @Override
    protected final void onPostExecute(String token) {
        connect.authToken = token;
        connect.fetchingToken = false;

        // While consent is pending, onTokenFetched is not called. A null token from a failed fetch
        // still reaches it.
        if (!"REQUESTING_AUTHORIZATION".equals(token)) {
            ActivityGooglePlusConnect.onTokenFetched(connect);
        }
    }
}
