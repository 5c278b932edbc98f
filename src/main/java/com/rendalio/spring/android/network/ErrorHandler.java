/*
 * Turns a failed HttpJob into user feedback. A client-side exception maps to a fixed toast chosen
 * by exception type. A server answer instead has its error body parsed into a ResponseError, which
 * is stored on the job and whose human message is shown. An HTTP 401 also logs the user out before
 * the toast.
 */
package com.rendalio.spring.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.share.LogoutHelper;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.ResponseCallback;
import com.spring.model.responses.ResponseError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public class ErrorHandler<T extends HttpJob>
        extends ResponseCallback<T> {

    private static final String TAG = ErrorHandler.class.getSimpleName();

    public void handleError(final Context context, final T job) {
        if (context == null) {
            return;
        }

        if (job.clientException != null) {
            // UnknownHostException is tested before IOException because it is a subclass of it; in
            // the other order it would get the generic connection message.
            if (job.clientException instanceof UnknownHostException) {
                UiUtils.showToast(context, "Please check your network connection and try again.");
            } else if (job.clientException instanceof IOException) {
                UiUtils.showToast(context,
                        "We're having trouble connecting to Storefront, try again in a bit?");
            } else {
                UiUtils.showToast(context,
                        "Something went wrong, please contact help@store.example");
            }
        } else {
            final ResponseError error = ErrorHandler.parseError(job.response.errorBody);
            job.error = error;
            if (job.response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Any logout failure is swallowed so that the message toast below still appears.
                try {
                    // Log out the user.
                    LogoutHelper.logout(context);
                } catch (final Exception ignored) {}
            }

            // Gson can return null instead of throwing, for example for a null body, so error is
            // null-checked before its message is read.
            if (error != null && !TextUtils.isEmpty(error.getHumanMessage())) {
                UiUtils.showToast(context, error.getHumanMessage());
            } else {
                UiUtils.showToast(context, "Please contact us for help.");
            }
        }
    }

    private static ResponseError parseError(final String json) {
        try {
            return GsonHolder.gson.fromJson(json, ResponseError.class);
        } catch (final Exception ignored) {}
        return new ResponseError();
    }

}
