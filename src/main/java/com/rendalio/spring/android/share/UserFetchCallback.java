/*
 * Ends the photo-change chain. On success, the returned User is stored on the session's buyer
 * user; any exception from that store is ignored, and the host still gets onDataChanged in the
 * finally block. A null user skips both steps. On error the host is notified directly, under the
 * same non-null host and photo check that PhotoUploadCallback.onError uses.
 */
package com.rendalio.spring.android.share;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.User;

final class UserFetchCallback extends ResultHandler {
    final PhotoUploadCallback photoCallback;

    UserFetchCallback(PhotoUploadCallback photoCallback) {
        this.photoCallback = photoCallback;
    }

    @Override
    public final void onSuccess(com.requests.core.ApiResponse r, DataFragment f) {
        UserUpdateRequest request = (UserUpdateRequest) r;
        User user = request.result;
        if (user != null) {
            try {
                SessionManager.getInstance().session.buyerUser.setUser(user);
            } catch (Exception e) {
            } finally {
                if (photoCallback.host != null && photoCallback.photo != null) photoCallback.host.onDataChanged();
            }
        }
    }

    @Override
    public final void onError(com.requests.core.ApiResponse request, DataFragment f) {
        if (photoCallback.host != null && photoCallback.photo != null) photoCallback.host.onDataChanged();
    }

}
