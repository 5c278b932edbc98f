/*
 * Completes an email login. When the response carries both auth data and the user, it stores them
 * in SessionManager, sets basic auth on ApiConfig from the token, sends a "logged-in"
 * SettingRequest with no callback and finishes the activity. Otherwise it passes the request to
 * handleError. Every response and every onError ends in fragment.refresh, so the spinner follows
 * the request state.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.api.requests.SettingRequest;
import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.responses.ResponseLogin;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;

final class LoginResponseCallback extends ErrorHandler  {
    final LoginFragment fragment;

    LoginResponseCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public final void onResponse(ApiResponse response) {
        EmailLoginRequest request = (EmailLoginRequest)response;
        // A fragment without an activity ignores the response entirely, including the refresh.
        if(this.fragment.getActivity() != null) {
            ResponseLogin loginResponse = (ResponseLogin)request.result;
            // All three must be present. A null result or a missing part goes to handleError.
            if(loginResponse != null && loginResponse.getAuthData() != null && loginResponse.getMe() != null) {
                BuyerUser buyerUser = loginResponse.getMe();
                AuthData authData = loginResponse.getAuthData();

                try {
                    SessionManager.getInstance().setBuyerUser(buyerUser);
                    SessionManager.getInstance().setAuthData(authData);
                } catch (Exception e) {
                    String tag = LoginFragment.TAG;
                }

                try {
                    ApiConfig.getInstance().setBasicAuth(authData.getAuthenticationToken());
                } catch (Exception e) {
                }

                // No callback is given, so nothing here waits for this request's outcome before
                // the activity finishes.
                SettingRequest settingRequest = new SettingRequest("logged-in", true);
                EventBus.getInstance().execute(settingRequest, null);

                this.fragment.getActivity().finish();
            } else {
                super.handleError(this.fragment.getActivity(),request);
            }

            this.fragment.refresh();
        }
    }

    @Override
    public final void onError() {
        this.fragment.refresh();
    }
}
