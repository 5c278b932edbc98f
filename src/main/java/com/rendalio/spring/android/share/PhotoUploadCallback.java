/*
 * Handles the result of a profile photo upload. On success with a positive photo id, it sends a
 * UserUpdateRequest keyed, for example, "update_user_7" through the activity's data fragment, with
 * a UserFetchCallback that keeps this object to reach host and photo later. On upload error the
 * host gets onDataChanged so the screen can refresh.
 */
package com.rendalio.spring.android.share;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.PhotoUploadRequest;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.spring.model.responses.ResponseUploadPhoto;

final class PhotoUploadCallback extends ResultHandler {
    final BaseDataActivity photo;
    final DataCallbackHolder host;

    PhotoUploadCallback(BaseDataActivity photo, DataCallbackHolder host) {
        this.photo = photo;
        this.host = host;
    }

    @Override
    public final void onSuccess(com.requests.core.ApiResponse r, DataFragment f) {
        PhotoUploadRequest request = (PhotoUploadRequest) r;
        ResponseUploadPhoto resp = request.result;
        // A null response or an id of 0 or less ends the chain here, and the host is not notified.
        if (resp != null && resp.getId() > 0) {
            UserUpdateRequest req = new UserUpdateRequest(resp.getId());
            req.h_3 = ProfilePhotoUtils.getUpdateUserKey(resp.getId());
            photo.dataFragment.executeRequest(host, req, new UserFetchCallback(this));
        }
    }

    @Override
    public final void onError(com.requests.core.ApiResponse request, DataFragment f) {
        if (host != null && photo != null) host.onDataChanged();
    }
}
