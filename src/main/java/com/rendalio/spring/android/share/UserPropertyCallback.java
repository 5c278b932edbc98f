/*
 * Receives the SettingRequest sent by LinkRouter's select action. When a result is present, it is
 * cast to ResponseUserProperty and its key and value are stored as a UserProperty on the session's
 * buyer user. The host fragment's activity is then finished whether or not a result came back.
 */
package com.rendalio.spring.android.share;

import com.rendalio.spring.android.api.requests.SettingRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.pods.PodItemContext;
import com.spring.model.UserProperty;
import com.spring.model.responses.ResponseUserProperty;

final class UserPropertyCallback extends ErrorHandler {
    final PodItemContext host;

    UserPropertyCallback(PodItemContext host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(com.requests.core.ApiResponse r) {
        SettingRequest request = (SettingRequest) r;
        if (request.result != null) {
            ResponseUserProperty property = (ResponseUserProperty) request.result;
            SessionManager.getInstance().session.buyerUser.setUserProperty(
                    new UserProperty(property.getKey(), property.getValue()));
        }

        host.getFragment().getActivity().finish();
    }

}
